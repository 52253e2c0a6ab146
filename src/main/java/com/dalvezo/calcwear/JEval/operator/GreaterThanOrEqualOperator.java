/*
 * ">=" at precedence 4: doubles compare numerically, strings by compareTo, so "b" >= "abc" gives
 * "1.0", and equal strings also give "1.0".
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class GreaterThanOrEqualOperator extends AbstractOperator {

	public GreaterThanOrEqualOperator() {
		super(">=",4);
	}	
	
	public double evaluate(double leftOperand, double rightOperand) {
		return leftOperand >= rightOperand ? 1 : 0;
	}

	public String evaluate(String leftOperand, String rightOperand) {
		return leftOperand.compareTo(rightOperand) >= 0 ? "1.0" : "0.0";
	}
}

/*
 * Binary "||" at precedence 1, below "&&"; yields 1 when either operand is exactly 1, else 0.
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class BooleanOrOperator extends AbstractOperator {

	public BooleanOrOperator(){
		super("||",1);
	}

	public double evaluate(double leftOperand, double rightOperand) {
		return (leftOperand == 1 || rightOperand == 1) ? 1 : 0;
	}
}

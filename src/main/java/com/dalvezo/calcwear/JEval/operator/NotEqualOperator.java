/*
 * "!=" at precedence 3, just below the ordering comparisons at 4; doubles compare exactly, and
 * strings use compareTo, so "1.0" != "1" yields "1.0".
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class NotEqualOperator extends AbstractOperator {

	public NotEqualOperator() {
		super("!=",3);
	}	
	
	
	
	public double evaluate(double leftOperand, double rightOperand) {
		return leftOperand != rightOperand ? 1 : 0;
	}

	public String evaluate(String leftOperand, String rightOperand){
		return leftOperand.compareTo(rightOperand) != 0 ? "1.0" : "0.0";
	}



}

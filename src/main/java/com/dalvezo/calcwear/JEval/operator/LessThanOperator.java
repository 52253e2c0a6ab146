/*
 * "<" at precedence 4: doubles compare numerically, giving 1 or 0, and strings compare by
 * compareTo, giving "1.0" or "0.0", so "10" < "9" holds.
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class LessThanOperator extends AbstractOperator {

	public LessThanOperator() {
		super("<",4);
	}	
	
	
	public double evaluate(double leftOperand, double rightOperand) {
		return leftOperand < rightOperand ? 1 : 0;
	}

	public String evaluate(String leftOperand, String rightOperand){
		return leftOperand.compareTo(rightOperand) < 0 ? "1.0" : "0.0";
	}
}

/*
 * "-" at precedence 5, flagged unary so it can also negate: evaluate(double) turns 3 into -3,
 * while the two-operand form returns left minus right.
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class SubtractionOperator  extends AbstractOperator {

	public SubtractionOperator() {
		super("-",5,true);
	}

	public double evaluate(double operand) {
		return -operand;
	}
	
	public double evaluate(double leftOperand, double rightOperand) {
		Double rtnValue = new Double((leftOperand-rightOperand));
		return rtnValue;
	}

}

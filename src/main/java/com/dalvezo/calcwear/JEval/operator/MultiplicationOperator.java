/*
 * Binary "*" at precedence 6, the same level as "/" and "%" and one above "-"; returns the plain
 * double product.
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class MultiplicationOperator extends AbstractOperator {

	public MultiplicationOperator() {
		super("*",6);
	}

	public double evaluate(double leftOperand, double rightOperand) {
		Double rtnValue = new Double((leftOperand*rightOperand));
		return rtnValue;
	}



}

/*
 * Unary "!" operator: 1 maps to 0, and any other value, such as 2 or 0.5, maps to 1.
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class BooleanNotOperator extends AbstractOperator {

	public BooleanNotOperator() {
		super("!",0,true);
	}


	public double evaluate(double operand) {
		return (operand == 1) ? 0 : 1;
	}

}

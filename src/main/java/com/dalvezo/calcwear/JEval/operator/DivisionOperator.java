/*
 * Binary "/" at precedence 6, like "*" and "%"; plain double division, so 1/0 yields Infinity
 * rather than throwing.
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class DivisionOperator extends AbstractOperator {

	public DivisionOperator(){
		super("/",6);
	}

	
	public double evaluate(double leftOperand, double rightOperand) {
		Double rtnValue = new Double((leftOperand/rightOperand));
		return rtnValue;
	}

}

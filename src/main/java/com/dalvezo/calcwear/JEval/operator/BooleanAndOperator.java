/*
 * Binary "&&" at precedence 2; operands count as true only when exactly 1, so 2 && 1 gives 0.
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class BooleanAndOperator extends AbstractOperator {


	public BooleanAndOperator(){
		super("&&",2);
	}


	public double evaluate(double leftOperand,double rightOperand) {
		return ((leftOperand == 1 && rightOperand == 1)? 1 : 0);
	}

}

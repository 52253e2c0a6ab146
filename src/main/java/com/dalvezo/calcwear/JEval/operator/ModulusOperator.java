/*
 * Binary "%" at precedence 6, using Java's double remainder, whose sign follows the left operand:
 * -7 % 3 gives -1.0.
 */
package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.operator.AbstractOperator;

public class ModulusOperator extends AbstractOperator {

	public ModulusOperator(){
		super("%",6);
	}

	
	public double evaluate(double leftOperand, double rightOperand) {
		Double rtnValue = new Double(leftOperand%rightOperand);
		return rtnValue;
	}

	
	
	
}

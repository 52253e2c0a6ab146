package com.dalvezo.calcwear.JEval.operator;

import net.sourceforge.jeval.EvaluationException;

public interface Operator {

	/**
	 * Used for binary operators on numeric operands.
	 */
	public abstract double evaluate(double leftOperand, double rightOperand);

	/**
	 * Used for unary operators, such as negation.
	 */
	public abstract double evaluate(double operand);
	
	/**
	 * String comparison variant; results are "1.0" or "0.0" text.
	 */
	public abstract String evaluate(String leftOperand, String rightOperand)
      throws EvaluationException;

	public abstract String getSymbol();

	public abstract int getPrecedence();

	public abstract boolean isUnary();

	/**
	 * Returns the number of characters that need to be checked to see if this
	 * operators symbol is found starting at a given index.
	 * 
	 * @return int
	 */
	public abstract int getLength();

}

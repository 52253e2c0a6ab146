/*
 * Computes determinants of 2x2, 3x3 and 4x4 matrices given as row-major Double arrays of length 4,
 * 9 and 16. Each larger size expands along the first row, copies each minor into a smaller array
 * and calls the next size down, so one Determinant4x4 call makes four Determinant3x3 calls and
 * twelve Determinant2x2 calls.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;

public class DeterminantValues extends Activity {
	
	/**
	 * Returns a*d - b*c for [a, b, c, d]; for [1, 2, 3, 4] that is 4 - 6 = -2. A null entry throws
	 * NullPointerException when it is unboxed.
	 */
	public Double Determinant2x2(Double Matrix[]){
		Double Value = 0.0D;
		
		Value = (Matrix[0] * Matrix[3]) - (Matrix[1] * Matrix [2]);
		
		return Value;
	}
	
	public Double Determinant3x3(Double Matrix[]){
		Double Value = 0.0D;
		Double[] Matrix1 = new Double[4];
		Double[] Matrix2 = new Double[4];
		Double[] Matrix3 = new Double[4];
		Double Value1 = 0.0D, Value2 = 0.0D, Value3 = 0.0D;
		
		// Each minor keeps rows two and three and drops one column: Matrix1 drops column 0,
		// Matrix2 column 1 and Matrix3 column 2.
		Matrix1[0] = Matrix[4];  Matrix1[1] = Matrix[5];
		Matrix1[2] = Matrix[7];   Matrix1[3] = Matrix[8];
		
		Value1 = Determinant2x2(Matrix1);
		
		Matrix2[0] = Matrix[3];  Matrix2[1] = Matrix[5];
		Matrix2[2] = Matrix[6];   Matrix2[3] = Matrix[8];
		
		Value2 = Determinant2x2(Matrix2);
		
		Matrix3[0] = Matrix[3];  Matrix3[1] = Matrix[4];
		Matrix3[2] = Matrix[6];   Matrix3[3] = Matrix[7];
		
		Value3 = Determinant2x2(Matrix3);
		
		// Signs alternate +, -, + across the first row; for the identity [1,0,0,0,1,0,0,0,1],
		// Value1 is 1 and the other two terms are multiplied by zero, giving 1.
		Value = (Matrix[0] * Value1) - (Matrix[1] * Value2) + (Matrix[2] * Value3);
		
		return Value;
	}
	
	public Double Determinant4x4(Double Matrix[]){
		Double Value = 0.0D;
		Double[] Matrix1 = new Double[9];
		Double[] Matrix2 = new Double[9];
		Double[] Matrix3 = new Double[9];
		Double[] Matrix4 = new Double[9];
		Double Value1 = 0.0D, Value2 = 0.0D, Value3 = 0.0D, Value4 = 0.0D;
		
		// Minor for column 0: rows two to four with columns 1 to 3.
		Matrix1[0] = Matrix[5];   Matrix1[1] = Matrix[6];    Matrix1[2] = Matrix[7];
		Matrix1[3] = Matrix[9];   Matrix1[4] = Matrix[10];   Matrix1[5] = Matrix[11];
		Matrix1[6] = Matrix[13];  Matrix1[7] = Matrix[14];   Matrix1[8] = Matrix[15];
		
		Value1 = Determinant3x3(Matrix1);
		
		Matrix2[0] = Matrix[4];   Matrix2[1] = Matrix[6];    Matrix2[2] = Matrix[7];
		Matrix2[3] = Matrix[8];   Matrix2[4] = Matrix[10];   Matrix2[5] = Matrix[11];
		Matrix2[6] = Matrix[12];  Matrix2[7] = Matrix[14];    Matrix2[8] = Matrix[15];
		
		Value2 = Determinant3x3(Matrix2);
		
		Matrix3[0] = Matrix[4];   Matrix3[1] = Matrix[5];    Matrix3[2] = Matrix[7];
		Matrix3[3] = Matrix[8];   Matrix3[4] = Matrix[9];   Matrix3[5] = Matrix[11];
		Matrix3[6] = Matrix[12];  Matrix3[7] = Matrix[13];    Matrix3[8] = Matrix[15];
		
		Value3 = Determinant3x3(Matrix3);
		
		Matrix4[0] = Matrix[4];   Matrix4[1] = Matrix[5];   Matrix4[2] = Matrix[6];
		Matrix4[3] = Matrix[8];   Matrix4[4] = Matrix[9];   Matrix4[5] = Matrix[10];
		Matrix4[6] = Matrix[12];  Matrix4[7] = Matrix[13];    Matrix4[8] = Matrix[14];
		
		Value4 = Determinant3x3(Matrix4);
		
		// Cofactor signs run +, -, +, - across the first row, each applied to that entry's 3x3
		// minor.
		Value = (Matrix[0] * Value1 - Matrix[1] * Value2 + Matrix[2] * Value3 - Matrix[3] * Value4);
		
		return Value;
	}
	
}

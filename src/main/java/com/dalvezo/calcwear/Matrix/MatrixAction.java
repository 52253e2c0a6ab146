/*
 * Matrix calculator helpers that read numbers typed into Android TextViews, compute sums,
 * differences, products, determinants and inverses, and write the results back into other
 * TextViews. Each matrix arrives as a flat array of TextViews in row-major order, so the 2x2
 * matrix [a b; c d] is passed as a, b, c, d. A pair of operands is a two-row array with the left
 * operand in row 0. Every computing method first parses all its inputs with Double.parseDouble,
 * then computes into Double arrays, then writes each value with setText; nothing is kept between
 * calls. Determinants for sizes 2 to 4 and inverses for sizes 3 and 4 take their determinant from
 * DeterminantValues, and inverse results go through intCheck so whole values show without a
 * trailing .0.
 */
package com.dalvezo.calcwear.Matrix;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

/**
 * Holds no fields; every method works only on the TextViews handed to it, so the methods can be
 * called in any order.
 */
public class MatrixAction extends Activity {

    //Constructor
    public MatrixAction(){

    }

    //One matrix////////////////////////////////////////////////////////////

    //Change sign of the clicked matrix value
    public void X1ChangeSign(TextView[] N, int ClickedPos){

        Negative Value = new Negative();

        // ClickedPos is 1-based, hence the -1 when indexing N. The cell's text is replaced by
        // whatever Negative.CheckSign returns for that same TextView.
        N[ClickedPos-1].setText(Value.CheckSign(N[ClickedPos-1]));
    }

    //Clear the clicked matrix value
    public void X1Clear(TextView[] N, int ClickedPos){

        // Empty text leaves the cell unparseable until a value is entered again, so a compute call
        // made before that would throw NumberFormatException from Double.parseDouble.
        N[ClickedPos-1].setText("");
    }

    //Two matrices////////////////////////////////////////////////////////////////

    //Change sign of the clicked value in either matrix
    public void X2ChangeSign(TextView[][] N, int ClickedPos){

        Negative Value = new Negative();

        // ClickedPos counts through both matrices as one 1-based sequence: positions 1 to
        // N[0].length are the first matrix and the rest are the second. With 4 cells per matrix,
        // position 6 maps to N[1][6-1-4] = N[1][1], and position 4 maps to N[0][3].
        if(ClickedPos>N[0].length){

            N[1][ClickedPos -1-N[0].length].setText(Value.CheckSign(N[1][ClickedPos -1-N[0].length]));
        }
        else {

            N[0][ClickedPos -1].setText(Value.CheckSign(N[0][ClickedPos -1]));
        }
    }

    //Clear the clicked value in either matrix
    public void X2Clear(TextView[][] N, int ClickedPos){

        // Uses the same position split as X2ChangeSign, so position 5 of two 2x2 matrices clears
        // N[1][0].
        if(ClickedPos>N[0].length){

            N[1][ClickedPos -1-N[0].length].setText("");
        }
        else {

            N[0][ClickedPos -1].setText("");
        }
    }

    //Placing both matrices' Double values into arrays to be sent for Add/Subtract and showing the result
    public void X2RetrieveValues(TextView[][] N, TextView[] MO, String Operation){

        // Both rows are sized by the first matrix, so addition and subtraction assume both
        // matrices have the same number of cells; a longer second matrix is read only up to that
        // length.
        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            // Each cell must hold text that Double.parseDouble accepts; blank or non-numeric text
            // throws NumberFormatException before anything is shown.
            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[Values[0].length];

        // Operation is compared with equals, so only the exact, case-sensitive strings Add and
        // Subtract select a computation.
        if(Operation.equals("Add")){

            Result = X2Add(Values);
        }
        else if(Operation.equals("Subtract")){

            Result = X2Subtract(Values);
        }

        // MO needs at least as many TextViews as each matrix has cells. Results go out in the same
        // row-major order as the inputs, so answer cell i combines cell i of each operand.
        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Element-wise Add
    public Double[] X2Add(Double[][] Values){

        Double[] ResultValues = new Double[Values[0].length];

        for(int i=0; i<Values[0].length; i++){

            // Adds position by position: {1,2} and {3,5} give {4,7}. Values[1] must be at least as
            // long as Values[0].
            ResultValues[i] = Values[0][i] + Values[1][i];
        }

        return ResultValues;
    }

    //Element-wise Subtract
    public Double[] X2Subtract(Double[][] Values){

        Double[] ResultValues = new Double[Values[0].length];

        for(int i=0; i<Values[0].length; i++){

            // Always first minus second: {1,2} and {3,5} give {-2,-3}.
            ResultValues[i] = Values[0][i] - Values[1][i];
        }

        return ResultValues;
    }

    //Matrix 2x1 * 1x2
    public void X2Multiply1x2(TextView[][] N, TextView[] MO){

        // Every multiply method parses the same way. Both rows use N[0].length, which works
        // because each supported pair of shapes has equal cell counts; here the 2x1 and 1x2
        // operands both have 2 cells.
        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        // Result takes its size from MO, which must have at least the four entries assigned below.
        Double[] Result = new Double[MO.length];
        // Outer product: every entry of the first vector times every entry of the second, stored
        // row-major. First {1,2} and second {3,4} give 3, 4, 6, 8 as a 2x2 result.
        Result[0] = Values[0][0] * Values[1][0];
        Result[1] = Values[0][0] * Values[1][1];
        Result[2] = Values[0][1] * Values[1][0];
        Result[3] = Values[0][1] * Values[1][1];

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 3x1 * 1x3
    public void X2Multiply1x3(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // Entry r*3+c is first[r] times second[c], so Result[5] is Values[0][1] * Values[1][2].
        Result[0] = Values[0][0] * Values[1][0];
        Result[1] = Values[0][0] * Values[1][1];
        Result[2] = Values[0][0] * Values[1][2];
        Result[3] = Values[0][1] * Values[1][0];
        Result[4] = Values[0][1] * Values[1][1];
        Result[5] = Values[0][1] * Values[1][2];
        Result[6] = Values[0][2] * Values[1][0];
        Result[7] = Values[0][2] * Values[1][1];
        Result[8] = Values[0][2] * Values[1][2];

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 4x1 * 1x4
    public void X2Multiply1x4(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // Same pattern on four cells: entry r*4+c is first[r] times second[c]. This fills the 16
        // cells of a 4x4 result, so MO needs at least 16 entries.
        Result[0] = Values[0][0] * Values[1][0];
        Result[1] = Values[0][0] * Values[1][1];
        Result[2] = Values[0][0] * Values[1][2];
        Result[3] = Values[0][0] * Values[1][3];
        Result[4] = Values[0][1] * Values[1][0];
        Result[5] = Values[0][1] * Values[1][1];
        Result[6] = Values[0][1] * Values[1][2];
        Result[7] = Values[0][1] * Values[1][3];
        Result[8] = Values[0][2] * Values[1][0];
        Result[9] = Values[0][2] * Values[1][1];
        Result[10] = Values[0][2] * Values[1][2];
        Result[11] = Values[0][2] * Values[1][3];
        Result[12] = Values[0][3] * Values[1][0];
        Result[13] = Values[0][3] * Values[1][1];
        Result[14] = Values[0][3] * Values[1][2];
        Result[15] = Values[0][3] * Values[1][3];

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 1x2 * 2x1
    public void X2Multiply2x1(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // Dot product of two 2-element vectors, giving a single cell: {1,2} and {3,4} give 1*3 +
        // 2*4 = 11. MO must have at least one entry.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][1]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 2x2 * 2x2
    public void X2Multiply2x2(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // Row-major 2x2 times 2x2: entry (r,c) sums first[r*2+k] * second[k*2+c] over k. First
        // {1,2,3,4} and second {5,6,7,8} give 19, 22, 43, 50.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][2]);
        Result[1] = (Values[0][0] * Values[1][1]) + (Values[0][1] * Values[1][3]);
        Result[2] = (Values[0][2] * Values[1][0]) + (Values[0][3] * Values[1][2]);
        Result[3] = (Values[0][2] * Values[1][1]) + (Values[0][3] * Values[1][3]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 3x2 * 2x3
    public void X2Multiply2x3(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // The first operand is 3 rows by 2 columns, with row r at index 2r. The second is 2 rows
        // by 3 columns, with row k at index 3k. Entry (r,c) of the 3x3 result is
        // first[2r]*second[c] + first[2r+1]*second[3+c], stored at r*3+c.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][3]);
        Result[1] = (Values[0][0] * Values[1][1]) + (Values[0][1] * Values[1][4]);
        Result[2] = (Values[0][0] * Values[1][2]) + (Values[0][1] * Values[1][5]);
        Result[3] = (Values[0][2] * Values[1][0]) + (Values[0][3] * Values[1][3]);
        Result[4] = (Values[0][2] * Values[1][1]) + (Values[0][3] * Values[1][4]);
        Result[5] = (Values[0][2] * Values[1][2]) + (Values[0][3] * Values[1][5]);
        Result[6] = (Values[0][4] * Values[1][0]) + (Values[0][5] * Values[1][3]);
        Result[7] = (Values[0][4] * Values[1][1]) + (Values[0][5] * Values[1][4]);
        Result[8] = (Values[0][4] * Values[1][2]) + (Values[0][5] * Values[1][5]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 4x2 * 2x4
    public void X2Multiply2x4(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // Same rule for 4x2 times 2x4: entry (r,c) is first[2r]*second[c] +
        // first[2r+1]*second[4+c], stored at r*4+c for a 16-cell result.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][4]);
        Result[1] = (Values[0][0] * Values[1][1]) + (Values[0][1] * Values[1][5]);
        Result[2] = (Values[0][0] * Values[1][2]) + (Values[0][1] * Values[1][6]);
        Result[3] = (Values[0][0] * Values[1][3]) + (Values[0][1] * Values[1][7]);
        Result[4] = (Values[0][2] * Values[1][0]) + (Values[0][3] * Values[1][4]);
        Result[5] = (Values[0][2] * Values[1][1]) + (Values[0][3] * Values[1][5]);
        Result[6] = (Values[0][2] * Values[1][2]) + (Values[0][3] * Values[1][6]);
        Result[7] = (Values[0][2] * Values[1][3]) + (Values[0][3] * Values[1][7]);
        Result[8] = (Values[0][4] * Values[1][0]) + (Values[0][5] * Values[1][4]);
        Result[9] = (Values[0][4] * Values[1][1]) + (Values[0][5] * Values[1][5]);
        Result[10] = (Values[0][4] * Values[1][2]) + (Values[0][5] * Values[1][6]);
        Result[11] = (Values[0][4] * Values[1][3]) + (Values[0][5] * Values[1][7]);
        Result[12] = (Values[0][6] * Values[1][0]) + (Values[0][7] * Values[1][4]);
        Result[13] = (Values[0][6] * Values[1][1]) + (Values[0][7] * Values[1][5]);
        Result[14] = (Values[0][6] * Values[1][2]) + (Values[0][7] * Values[1][6]);
        Result[15] = (Values[0][6] * Values[1][3]) + (Values[0][7] * Values[1][7]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 1x3 * 3x1
    public void X2Multiply3x1(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // Dot product of two 3-element vectors: {1,2,3} and {4,5,6} give 4 + 10 + 18 = 32.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][1]) + (Values[0][2] * Values[1][2]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 2x3 * 3x2
    public void X2Multiply3x2(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // The first operand is 2 rows by 3 columns (row r at 3r) and the second is 3 rows by 2
        // columns (row k at 2k). Entry (r,c) sums first[3r+k] * second[2k+c] over k = 0..2 and is
        // stored at r*2+c.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][2]) + (Values[0][2] * Values[1][4]);
        Result[1] = (Values[0][0] * Values[1][1]) + (Values[0][1] * Values[1][3]) + (Values[0][2] * Values[1][5]);
        Result[2] = (Values[0][3] * Values[1][0]) + (Values[0][4] * Values[1][2]) + (Values[0][5] * Values[1][4]);
        Result[3] = (Values[0][3] * Values[1][1]) + (Values[0][4] * Values[1][3]) + (Values[0][5] * Values[1][5]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 3x3 * 3x3
    public void X2Multiply3x3(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        // Built with an array initializer, so Result always has nine entries whatever MO's size,
        // and the output loop writes nine cells. Entry (r,c) sums first[3r+k] * second[3k+c].
        Double[] Result = {

                (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][3]) + (Values[0][2] * Values[1][6]),
                (Values[0][0] * Values[1][1]) + (Values[0][1] * Values[1][4]) + (Values[0][2] * Values[1][7]),
                (Values[0][0] * Values[1][2]) + (Values[0][1] * Values[1][5]) + (Values[0][2] * Values[1][8]),
                (Values[0][3] * Values[1][0]) + (Values[0][4] * Values[1][3]) + (Values[0][5] * Values[1][6]),
                (Values[0][3] * Values[1][1]) + (Values[0][4] * Values[1][4]) + (Values[0][5] * Values[1][7]),
                (Values[0][3] * Values[1][2]) + (Values[0][4] * Values[1][5]) + (Values[0][5] * Values[1][8]),
                (Values[0][6] * Values[1][0]) + (Values[0][7] * Values[1][3]) + (Values[0][8] * Values[1][6]),
                (Values[0][6] * Values[1][1]) + (Values[0][7] * Values[1][4]) + (Values[0][8] * Values[1][7]),
                (Values[0][6] * Values[1][2]) + (Values[0][7] * Values[1][5]) + (Values[0][8] * Values[1][8]),
        };

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 4x3 * 3x4
    public void X2Multiply3x4(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // The first operand is 4 rows by 3 columns (row r at 3r) and the second is 3 rows by 4
        // columns (row k at 4k). Entry (r,c) sums first[3r+k] * second[4k+c] and is stored at
        // r*4+c.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][4]) + (Values[0][2] * Values[1][8]);
        Result[1] = (Values[0][0] * Values[1][1]) + (Values[0][1] * Values[1][5]) + (Values[0][2] * Values[1][9]);
        Result[2] = (Values[0][0] * Values[1][2]) + (Values[0][1] * Values[1][6]) + (Values[0][2] * Values[1][10]);
        Result[3] = (Values[0][0] * Values[1][3]) + (Values[0][1] * Values[1][7]) + (Values[0][2] * Values[1][11]);
        Result[4] = (Values[0][3] * Values[1][0]) + (Values[0][4] * Values[1][4]) + (Values[0][5] * Values[1][8]);
        Result[5] = (Values[0][3] * Values[1][1]) + (Values[0][4] * Values[1][5]) + (Values[0][5] * Values[1][9]);
        Result[6] = (Values[0][3] * Values[1][2]) + (Values[0][4] * Values[1][6]) + (Values[0][5] * Values[1][10]);
        Result[7] = (Values[0][3] * Values[1][3]) + (Values[0][4] * Values[1][7]) + (Values[0][5] * Values[1][11]);
        Result[8] = (Values[0][6] * Values[1][0]) + (Values[0][7] * Values[1][4]) + (Values[0][8] * Values[1][8]);
        Result[9] = (Values[0][6] * Values[1][1]) + (Values[0][7] * Values[1][5]) + (Values[0][8] * Values[1][9]);
        Result[10] = (Values[0][6] * Values[1][2]) + (Values[0][7] * Values[1][6]) + (Values[0][8] * Values[1][10]);
        Result[11] = (Values[0][6] * Values[1][3]) + (Values[0][7] * Values[1][7]) + (Values[0][8] * Values[1][11]);
        Result[12] = (Values[0][9] * Values[1][0]) + (Values[0][10] * Values[1][4]) + (Values[0][11] * Values[1][8]);
        Result[13] = (Values[0][9] * Values[1][1]) + (Values[0][10] * Values[1][5]) + (Values[0][11] * Values[1][9]);
        Result[14] = (Values[0][9] * Values[1][2]) + (Values[0][10] * Values[1][6]) + (Values[0][11] * Values[1][10]);
        Result[15] = (Values[0][9] * Values[1][3]) + (Values[0][10] * Values[1][7]) + (Values[0][11] * Values[1][11]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 1x4 * 4x1
    public void X2Multiply4x1(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // Dot product of two 4-element vectors, written to a single cell.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][1]) + (Values[0][2] * Values[1][2]) + (Values[0][3] * Values[1][3]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 2x4 * 4x2
    public void X2Multiply4x2(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // The first operand is 2 rows by 4 columns (row r at 4r) and the second is 4 rows by 2
        // columns (row k at 2k). Entry (r,c) sums first[4r+k] * second[2k+c] over k = 0..3.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][2]) + (Values[0][2] * Values[1][4]) + (Values[0][3] * Values[1][6]);
        Result[1] = (Values[0][0] * Values[1][1]) + (Values[0][1] * Values[1][3]) + (Values[0][2] * Values[1][5]) + (Values[0][3] * Values[1][7]);
        Result[2] = (Values[0][4] * Values[1][0]) + (Values[0][5] * Values[1][2]) + (Values[0][6] * Values[1][4]) + (Values[0][7] * Values[1][6]);
        Result[3] = (Values[0][4] * Values[1][1]) + (Values[0][5] * Values[1][3]) + (Values[0][6] * Values[1][5]) + (Values[0][7] * Values[1][7]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 3x4 * 4x3
    public void X2Multiply4x3(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        Double[] Result = new Double[MO.length];
        // For 3x4 times 4x3, entry (r,c) sums first[4r+k] * second[3k+c] over k = 0..3 and is
        // stored at r*3+c.
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][3]) + (Values[0][2] * Values[1][6]) + (Values[0][3] * Values[1][9]);
        Result[1] = (Values[0][0] * Values[1][1]) + (Values[0][1] * Values[1][4]) + (Values[0][2] * Values[1][7]) + (Values[0][3] * Values[1][10]);
        Result[2] = (Values[0][0] * Values[1][2]) + (Values[0][1] * Values[1][5]) + (Values[0][2] * Values[1][8]) + (Values[0][3] * Values[1][11]);
        Result[3] = (Values[0][4] * Values[1][0]) + (Values[0][5] * Values[1][3]) + (Values[0][6] * Values[1][6]) + (Values[0][7] * Values[1][9]);
        Result[4] = (Values[0][4] * Values[1][1]) + (Values[0][5] * Values[1][4]) + (Values[0][6] * Values[1][7]) + (Values[0][7] * Values[1][10]);
        Result[5] = (Values[0][4] * Values[1][2]) + (Values[0][5] * Values[1][5]) + (Values[0][6] * Values[1][8]) + (Values[0][7] * Values[1][11]);
        Result[6] = (Values[0][8] * Values[1][0]) + (Values[0][9] * Values[1][3]) + (Values[0][10] * Values[1][6]) + (Values[0][11] * Values[1][9]);
        Result[7] = (Values[0][8] * Values[1][1]) + (Values[0][9] * Values[1][4]) + (Values[0][10] * Values[1][7]) + (Values[0][11] * Values[1][10]);
        Result[8] = (Values[0][8] * Values[1][2]) + (Values[0][9] * Values[1][5]) + (Values[0][10] * Values[1][8]) + (Values[0][11] * Values[1][11]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //Matrix 4x4 * 4x4
    public void X2Multiply4x4(TextView[][] N, TextView[] MO){

        Double[][] Values = new Double[2][N[0].length];

        for (int i=0; i<N[0].length; i++){

            Values[0][i] = Double.parseDouble(N[0][i].getText().toString());
            Values[1][i] = Double.parseDouble(N[1][i].getText().toString());
        }

        // Fixed at 16 rather than MO.length, so MO must have at least 16 entries. Entry (r,c) sums
        // first[4r+k] * second[4k+c].
        Double[] Result = new Double[16];
        Result[0] = (Values[0][0] * Values[1][0]) + (Values[0][1] * Values[1][4]) + (Values[0][2] * Values[1][8]) + (Values[0][3] * Values[1][12]);
        Result[1] = (Values[0][0] * Values[1][1]) + (Values[0][1] * Values[1][5]) + (Values[0][2] * Values[1][9]) + (Values[0][3] * Values[1][13]);
        Result[2] = (Values[0][0] * Values[1][2]) + (Values[0][1] * Values[1][6]) + (Values[0][2] * Values[1][10]) + (Values[0][3] * Values[1][14]);
        Result[3] = (Values[0][0] * Values[1][3]) + (Values[0][1] * Values[1][7]) + (Values[0][2] * Values[1][11]) + (Values[0][3] * Values[1][15]);
        Result[4] = (Values[0][4] * Values[1][0]) + (Values[0][5] * Values[1][4]) + (Values[0][6] * Values[1][8]) + (Values[0][7] * Values[1][12]);
        Result[5] = (Values[0][4] * Values[1][1]) + (Values[0][5] * Values[1][5]) + (Values[0][6] * Values[1][9]) + (Values[0][7] * Values[1][13]);
        Result[6] = (Values[0][4] * Values[1][2]) + (Values[0][5] * Values[1][6]) + (Values[0][6] * Values[1][10]) + (Values[0][7] * Values[1][14]);
        Result[7] = (Values[0][4] * Values[1][3]) + (Values[0][5] * Values[1][7]) + (Values[0][6] * Values[1][11]) + (Values[0][7] * Values[1][15]);
        Result[8] = (Values[0][8] * Values[1][0]) + (Values[0][9] * Values[1][4]) + (Values[0][10] * Values[1][8]) + (Values[0][11] * Values[1][12]);
        Result[9] = (Values[0][8] * Values[1][1]) + (Values[0][9] * Values[1][5]) + (Values[0][10] * Values[1][9]) + (Values[0][11] * Values[1][13]);
        Result[10] = (Values[0][8] * Values[1][2]) + (Values[0][9] * Values[1][6]) + (Values[0][10] * Values[1][10]) + (Values[0][11] * Values[1][14]);
        Result[11] = (Values[0][8] * Values[1][3]) + (Values[0][9] * Values[1][7]) + (Values[0][10] * Values[1][11]) + (Values[0][11] * Values[1][15]);
        Result[12] = (Values[0][12] * Values[1][0]) + (Values[0][13] * Values[1][4]) + (Values[0][14] * Values[1][8]) + (Values[0][15] * Values[1][12]);
        Result[13] = (Values[0][12] * Values[1][1]) + (Values[0][13] * Values[1][5]) + (Values[0][14] * Values[1][9]) + (Values[0][15] * Values[1][13]);
        Result[14] = (Values[0][12] * Values[1][2]) + (Values[0][13] * Values[1][6]) + (Values[0][14] * Values[1][10]) + (Values[0][15] * Values[1][14]);
        Result[15] = (Values[0][12] * Values[1][3]) + (Values[0][13] * Values[1][7]) + (Values[0][14] * Values[1][11]) + (Values[0][15] * Values[1][15]);

        for(int i = 0; i < Result.length; i++){

            MO[i].setText(String.valueOf(Result[i]));
        }
    }

    //All matrix determinants
    public void Determinant(int X, TextView[] N, TextView MO){

        // Values is sized by N rather than by X, so the caller must pass the cells that the chosen
        // DeterminantValues method reads, in the same flat order.
        Double[] Values = new Double[N.length];

        for(int i=0; i<Values.length; i++){

            Values[i] = Double.parseDouble(N[i].getText().toString());
        }

        DeterminantValues Compute = new DeterminantValues();

        Double Determinant = 0.0;

        // Only sizes 2, 3 and 4 compute anything; any other X keeps the starting 0.0 and so
        // reaches the no-determinant message.
        switch (X){

            case 2:
                Determinant  = Compute.Determinant2x2(Values);
                break;
            case 3:
                Determinant = Compute.Determinant3x3(Values);
                break;
            case 4:
                Determinant = Compute.Determinant4x4(Values);
                break;
        }

        // intValue truncates toward zero. Dividing the determinant by that truncated value gives
        // exactly 1 only when the determinant is a whole number, so 6.0 prints as "Determinant =
        // 6" while 2.5 prints as "Determinant = 2.5".
        int Determinantint = Determinant.intValue();
        double DecimalCheck = Determinant / Determinantint;

        // A determinant of exactly zero is reported as text instead of a number. For a non-whole
        // value between -1 and 1, such as 0.5, Determinantint is 0 and the division gives
        // Infinity, so the decimal branch prints 0.5. A negative whole value such as -4.0 gives -4
        // / -4 = 1 and prints -4.
        if(Determinant == 0){

            MO.setText("There is no determinant");
        }
        else if(DecimalCheck == 1){

            MO.setText("Determinant = " + Determinantint);
        }
        else {

            MO.setText("Determinant = " + Determinant);
        }
    }

    //Inverse 2,3,4 matrices
    public boolean Inverse2x2(TextView[] IN, TextView[][] RN, TextView Determinant){

        boolean Valid = false;

        // Cells are read row-major as a, b, c, d at indices 0 to 3.
        Double[] IV = new Double[4];

        for(int i=0; i<IV.length; i++){

            IV[i]= Double.parseDouble(IN[i].getText().toString());
        }

        Double[][] RV = new Double[2][4];

        Double Det;

        // ad - bc computed inline, without DeterminantValues.
        Det = (IV[0] * IV[3]) - (IV[1] * IV[2]);

        // RV[0] is the adjugate [d, -b; -c, a], and RV[1] below is that matrix scaled by 1/Det,
        // which is the inverse.
        RV[0][0] = IV[3];
        RV[0][1] = -IV[1];
        RV[0][2] = -IV[2];
        RV[0][3] = IV[0];

        for(int i = 0; i <RV[0].length; i++){

            // Runs before the zero check, so when Det is 0 these entries become infinite or NaN.
            // They are never displayed, because the check below skips the output branch.
            RV[1][i] = (1 / Det) * RV[0][i];
        }

        // A Det of 0 means no inverse; 1/Det == 0 only when Det is infinite. In either case no
        // TextView is touched and false is returned for the caller to handle. Worked case: cells
        // 4, 3, 3, 2 give Det = 8 - 9 = -1, adjugate 2, -3, -3, 4 and inverse -2, 3, 3, -4, all
        // shown as whole numbers.
        if(Det == 0 || 1/Det == 0){

            Valid = false;
        }
        else {

            for(int j=0; j<RV[0].length; j++){

                // RN[0] receives the adjugate and RN[1] the inverse, cell by cell in row-major
                // order.
                RN[0][j].setText(intCheck(RV[0][j]));
                RN[1][j].setText(intCheck(RV[1][j]));
            }

            // intCheck returns a plain number string; passing it through Html.fromHtml gives the
            // TextView a Spanned with the same characters.
            Determinant.setText(Html.fromHtml(intCheck(Det)));

            Valid = true;

        }

        return Valid;
    }

    public boolean Inverse3x3(TextView[] IN, TextView[][] RN, TextView Determinant){

        boolean Valid = false;

        Double[] IV = new Double[9];

        for(int i=0; i<IV.length; i++){

            IV[i]= Double.parseDouble(IN[i].getText().toString());
        }

        Double[][] RV = new Double[2][9];

        Double Det;

        DeterminantValues Compute = new DeterminantValues();

        // Cells are read row-major at indices 0 to 8. The determinant comes from
        // DeterminantValues, while the cofactors below are written out inline.
        Det = Compute.Determinant3x3(IV);

        // Each RV[0] entry is a 2x2 minor with its cofactor sign, stored in transposed position,
        // so RV[0] is the adjugate. RV[0][1] = IV[2]*IV[7] - IV[1]*IV[8] is the cofactor of row 1,
        // column 0. For the identity matrix, RV[0][0], RV[0][4] and RV[0][8] are 1 and every other
        // entry is 0.
        RV[0][0] = (IV[4] * IV[8]) - (IV[5] * IV[7]);
        RV[0][1] = (IV[2] * IV[7]) - (IV[1] * IV[8]);
        RV[0][2] = (IV[1] * IV[5]) - (IV[2] * IV[4]);
        RV[0][3] = (IV[5] * IV[6]) - (IV[3] * IV[8]);
        RV[0][4] = (IV[0] * IV[8]) - (IV[2] * IV[6]);
        RV[0][5] = (IV[2] * IV[3]) - (IV[0] * IV[5]);
        RV[0][6] = (IV[3] * IV[7]) - (IV[4] * IV[6]);
        RV[0][7] = (IV[1] * IV[6]) - (IV[0] * IV[7]);
        RV[0][8] = (IV[0] * IV[4]) - (IV[1] * IV[3]);

        for(int i = 0; i <RV[0].length; i++){

            RV[1][i] = (1 / Det) * RV[0][i];
        }

        // Same guard as the 2x2 case: a zero or infinite determinant returns false without writing
        // any field.
        if(Det == 0 || 1/Det == 0){

            Valid = false;
        }
        else {

            for(int j=0; j<RV[0].length; j++){

                RN[0][j].setText(intCheck(RV[0][j]));
                RN[1][j].setText(intCheck(RV[1][j]));
            }

            Determinant.setText(Html.fromHtml(intCheck(Det)));

            Valid = true;
        }

        return Valid;
    }

    public boolean Inverse4x4(TextView[] IN, TextView[][] RN, TextView Determinant){

        boolean Valid = false;

        Double[] IV = new Double[16];

        for(int i=0; i<IV.length; i++){

            IV[i]= Double.parseDouble(IN[i].getText().toString());
        }

        Double[][] RV = new Double[2][16];

        Double Det;

        DeterminantValues Compute = new DeterminantValues();

        // Sixteen cells are read row-major and Det comes from DeterminantValues. Each RV[0] entry
        // below is a 3x3 determinant expanded by the rule of Sarrus, as three positive and three
        // negative triple products.
        Det = Compute.Determinant4x4(IV);

        // RV[0][0] uses only indices 5, 6, 7, 9, 10, 11, 13, 14 and 15, the cells outside row 0
        // and column 0. Each later entry leaves out a different row and column, and RV[1] scales
        // all sixteen by 1/Det.
        RV[0][0] = ((IV[5] * IV[10] * IV[15]) + (IV[6] * IV[11] * IV[13]) + (IV[7] * IV[9] * IV[14])) - (IV[5] * IV[11] * IV[14]) - (IV[6] * IV[9] * IV[15]) - (IV[7] * IV[10] * IV[13]);
        RV[0][1] = ((IV[1] * IV[11] * IV[14]) + (IV[2] * IV[9] * IV[15]) + (IV[3] * IV[10] * IV[13])) - (IV[1] * IV[10] * IV[15]) - (IV[2] * IV[11] * IV[13]) - (IV[3] * IV[9] * IV[14]);
        RV[0][2] = ((IV[1] * IV[6] * IV[15]) + (IV[2] * IV[7] * IV[13]) + (IV[3] * IV[5] * IV[14])) - (IV[1] * IV[7] * IV[14]) - (IV[2] * IV[5] * IV[15]) - (IV[3] * IV[6] * IV[13]);
        RV[0][3] = ((IV[1] * IV[7] * IV[10]) + (IV[2] * IV[5] * IV[11]) + (IV[3] * IV[6] * IV[9])) - (IV[1] * IV[6] * IV[11]) - (IV[2] * IV[7] * IV[9]) - (IV[3] * IV[5] * IV[10]);
        RV[0][4] = ((IV[4] * IV[11] * IV[14]) + (IV[6] * IV[8] * IV[15]) + (IV[7] * IV[10] * IV[12])) - (IV[4] * IV[10] * IV[15]) - (IV[6] * IV[11] * IV[12]) - (IV[7] * IV[8] * IV[14]);
        RV[0][5] = ((IV[0] * IV[10] * IV[15]) + (IV[2] * IV[11] * IV[12]) + (IV[3] * IV[8] * IV[14])) - (IV[0] * IV[11] * IV[14]) - (IV[2] * IV[8] * IV[15]) - (IV[3] * IV[10] * IV[12]);
        RV[0][6] = ((IV[0] * IV[7] * IV[14]) + (IV[2] * IV[4] * IV[15]) + (IV[3] * IV[6] * IV[12])) - (IV[0] * IV[6] * IV[15]) - (IV[2] * IV[7] * IV[12]) - (IV[3] * IV[4] * IV[14]);
        RV[0][7] = ((IV[0] * IV[6] * IV[11]) + (IV[2] * IV[7] * IV[8]) + (IV[3] * IV[4] * IV[10])) - (IV[0] * IV[7] * IV[10]) - (IV[2] * IV[4] * IV[11]) - (IV[3] * IV[6] * IV[8]);
        RV[0][8] = ((IV[4] * IV[9] * IV[15]) + (IV[5] * IV[11] * IV[12]) + (IV[7] * IV[8] * IV[13])) - (IV[4] * IV[11] * IV[13]) - (IV[5] * IV[8] * IV[15]) - (IV[7] * IV[9] * IV[12]);
        RV[0][9] = ((IV[0] * IV[11] * IV[13]) + (IV[1] * IV[8] * IV[15])  + (IV[3] * IV[9] * IV[12])) - (IV[0] * IV[9] * IV[15]) - (IV[1] * IV[11] * IV[12]) - (IV[3] * IV[8] * IV[13]);
        RV[0][10] = ((IV[0] * IV[5] * IV[15]) + (IV[1] * IV[7] * IV[12]) + (IV[3] * IV[4] * IV[13])) - (IV[0] * IV[7] * IV[13]) - (IV[1] * IV[4] * IV[15]) - (IV[3] * IV[5] * IV[12]);
        RV[0][11] = ((IV[0] * IV[7] * IV[9]) + (IV[1] * IV[4] * IV[11])  + (IV[3] * IV[5] * IV[8])) - (IV[0] * IV[5] * IV[11]) - (IV[1] * IV[7] * IV[8]) - (IV[3] * IV[4] * IV[9]);
        RV[0][12] = ((IV[4] * IV[10] * IV[13]) + (IV[5] * IV[8] * IV[14]) + (IV[6] * IV[9] * IV[12])) - (IV[4] * IV[9] * IV[14]) - (IV[5] * IV[10] * IV[12]) - (IV[6] * IV[8] * IV[13]);
        RV[0][13] = ((IV[0] * IV[9] * IV[14]) + (IV[1] * IV[10] * IV[12]) + (IV[2] * IV[8] * IV[13])) - (IV[0] * IV[10] * IV[13]) - (IV[1] * IV[8] * IV[14]) - (IV[2] * IV[9] * IV[12]);
        RV[0][14] = ((IV[0] * IV[6] * IV[13]) + (IV[1] * IV[4] * IV[14]) + (IV[2] * IV[5] * IV[12])) - (IV[0] * IV[5] * IV[14]) - (IV[1] * IV[6] * IV[12]) - (IV[2] * IV[4] * IV[13]);
        RV[0][15] = ((IV[0] * IV[5] * IV[10]) + (IV[1] * IV[6] * IV[8]) + (IV[2] * IV[4] * IV[9])) - (IV[0] * IV[6] * IV[9]) - (IV[1] * IV[4] * IV[10]) - (IV[2] * IV[5] * IV[8]);

        for(int i = 0; i <RV[0].length; i++){

            RV[1][i] = (1 / Det) * RV[0][i];
        }

        // A zero or infinite Det returns false, with every output field left as it was.
        if(Det == 0 || 1/Det == 0){

            Valid = false;
        }
        else {

            // Writes the sixteen RV[0] entries to RN[0] and their 1/Det-scaled versions to RN[1],
            // in matching positions.
            for(int j=0; j<RV[0].length; j++){

                RN[0][j].setText(intCheck(RV[0][j]));
                RN[1][j].setText(intCheck(RV[1][j]));
            }

            Determinant.setText(Html.fromHtml(intCheck(Det)));

            Valid = true;
        }

        return Valid;
    }

    //Returning an integer if the value is a whole number
    private String intCheck(double Value){

        String ON;

        // The cast truncates toward zero. For values beyond the int range it clamps to the int
        // limits, so those values fall through to the decimal form.
        int resultInt = (int) Value;

        // Value / resultInt is exactly 1 only for whole numbers: 6.0 gives 6 / 6 = 1 and prints 6,
        // while 2.5 gives 2.5 / 2 = 1.25 and prints 2.5. For 0.4 the divisor is 0, so the ratio is
        // Infinity.
        Double Double1 = Value / resultInt;

        if(Double1 == 1){

            ON = String.valueOf(resultInt);
        }
        else {

            // Zero needs its own branch because 0.0 / 0 is NaN, which never equals 1. This branch
            // makes 0.0 print as 0 instead of 0.0.
            if(Value == 0.0){

                ON = String.valueOf(resultInt);
            }
            else {

                ON = String.valueOf(Value);
            }
        }

        return ON;
    }
}

/*
 * Reads the first graph from ERgraphs/ERgraph_n15p0.1.mgl and prints its sizes and the matrix that
 * mGraphGen.getBMatrix returns for argument 10. It then times mAlgos.MaximumIndependentSetFGK with
 * System.nanoTime and prints the set it found. A missing file or a security error is logged and
 * ends the run. printTime turns the nanosecond count into a readable unit, and MtoString renders
 * an int matrix row by row.
 */
package quarobex;

import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import mascoptLib.core.MascoptGraph;
import mascoptLib.core.MascoptVertexSet;
import mascoptLib.io.reader.mgl.dom.MGLDOMReader;

import telraTix.mAlgos;
import telraTix.mGraphGen;

/**
 * Main fonction : PUT YOUR TEST CODE HERE
 */
public class TestTools {

    public static void main(String[] args) {
        MGLDOMReader mglR = null;
        try {
            mglR = new MGLDOMReader("ERgraphs/ERgraph_n15p0.1.mgl");
        } catch (FileNotFoundException ex) {
            Logger.getLogger(TestTools.class.getName()).log(Level.SEVERE, null, ex);
            return;
        } catch (SecurityException ex) {
            Logger.getLogger(TestTools.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        // The file is parsed before getGraphs is asked for graphs, and only the first graph it
        // yields is used.
        mglR.parse();
        MascoptGraph G = mglR.getGraphs().next();

        long t = 0;

        System.out.println("V size: " + G.vertexSet().size());
        System.out.println("E size: " + G.edgeSet().size());
        System.out.println();
        
        int[][] B = mGraphGen.getBMatrix(G, 10);
        System.out.println(MtoString(B));

        System.out.println("Stable Maximum ( V3 FGK09)");
        // Only the independent-set call falls between the two nanoTime readings, so reading and
        // printing are not counted.
        t = System.nanoTime();
        MascoptVertexSet S = mAlgos.MaximumIndependentSetFGK(G); // V3
        t = System.nanoTime() - t;
        System.out.println(printTime(t));
        
        System.out.println(S.size() + " : " + S.toString());
    }

    /**
     * Divides by 1000 while above 1000, at most three times, counting steps to choose ns, µs, ms
     * or s. For example, 2,500,000 ns gives "2.5 ms". Exactly 1000 is not divided, so it gives
     * "1000.0 ns". Seconds of 60 or more also show minutes, so 90 s gives "90.0 s (1.5 mins)".
     */
    public static String printTime(long t) {
        String r = "";
        int div = 0;
        double tt = t;
        while (tt > 1000 && div < 3) {
            tt /= 1000;
            div++;
        }
        r = Double.toString(tt);
        switch (div) {
            case 0:
                r += " ns";
                break;
            case 1:
                r += " µs";
                break;
            case 2:
                r += " ms";
                break;
            case 3:
                r += " s";
                break;
        }
        // Only seconds get a minute figure; at this point tt still holds seconds, so dividing it
        // by 60 gives minutes.
        if (div >= 3) {
            if (tt >= 60) {
                tt /= 60;
                r += " (" + tt + " mins)";
            }
        }
        return r;
    }

    /**
     * Writes each value followed by a space and ends each row with a newline, so {{1,2},{3,4}}
     * gives "1 2 \n3 4 \n". Every row is read up to the length of the first row, and an empty
     * outer array gives an empty string without touching M[0].
     */
    public static String MtoString(int[][] M) {
        String str = "";

        for (int i = 0; i < M.length; i++) {
            for (int j = 0; j < M[0].length; j++) {
                str += M[i][j] + " ";
            }
            str += "\n";
        }
        return str;

    }
}

/*
 * Generates random graphs for n = 105, 110, ..., 200 with p = 0.2 through mGraphGen.ERGraph and
 * writes each as ERgraph_n<n>p0.2.mgl under ./ERgraphs/.
 */
package quarobex;

import mascoptLib.core.MascoptGraph;

import telraTix.mFile;
import telraTix.mGraphGen;

public class GenerateGraph {

    public static void main(String[] args) {
        String folder = "./ERgraphs/";
        double p = 0.2;
        for (int n = 105; n <= 200; n += 5) {
            MascoptGraph G = mGraphGen.ERGraph(n, p);
            String Sp = Double.toString(p).substring(0, 3);
            mFile.writeGraph(G, folder + "ERgraph_n" + n + "p" + Sp + ".mgl");
        }
    }
}

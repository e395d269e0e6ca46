package telraTix;

import java.util.ArrayList;
import java.util.Random;

import mascoptLib.core.MascoptEdge;
import mascoptLib.core.MascoptEdgeSet;
import mascoptLib.core.MascoptGraph;
import mascoptLib.core.MascoptVertex;
import mascoptLib.core.MascoptVertexSet;

/**
 * Graph generators and graph portraits.
 */
public class mGraphGen {

    /**
     * The Erdős–Rényi graph G(n, p): vertices v0 ... v(n-1), each pair joined with probability p.
     */
    public static MascoptGraph ERGraph(int n, double p) {
        MascoptGraph G = new MascoptGraph(new MascoptEdgeSet(new MascoptVertexSet()));
        ArrayList<MascoptVertex> V = new ArrayList<MascoptVertex>();
        Random r = new Random();
        for (int i = 0; i < n; i++) {
            MascoptVertex v = new MascoptVertex();
            v.setName("v" + i);
            G.addVertex(v);
            for (MascoptVertex u : V) {
                if (r.nextDouble() < p) {
                    G.addEdge(new MascoptEdge(u, v));
                }
            }
            V.add(v);
        }
        return G;
    }

    /**
     * The B-matrix: B[d][k] is the number of vertices that have exactly k vertices at distance d,
     * for d = 0 ... l and k = 0 ... n.
     */
    public static int[][] getBMatrix(MascoptGraph G, int l) {
        int[][] B = new int[l + 1][G.vertexSet().size() + 1];
        for (MascoptVertex v : G.vertexSet()) {
            B[0][1]++;
            for (int d = 1; d <= l; d++) {
                B[d][mTools.getNeighborhood(G, v, d).size()]++;
            }
        }
        return B;
    }
}

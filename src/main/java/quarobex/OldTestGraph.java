/*
 * Exercises Mascopt graph behaviour on five vertices v0..v4: five edges go into one edge set and
 * the edge v0-v2 into a second, and both edge sets are built on the same vertex set V. Each edge
 * set is wrapped in a graph, v1 is removed from the first graph, and vertex sets, edge sets and
 * neighbourhoods are printed. The run also checks whether both graphs hold one and the same vertex
 * set object, and what the first graph shows once the sets given to its constructor are cleared.
 */
package quarobex;

import java.util.ArrayList;

import mascoptLib.core.MascoptEdge;
import mascoptLib.core.MascoptEdgeSet;
import mascoptLib.core.MascoptGraph;
import mascoptLib.core.MascoptVertex;
import mascoptLib.core.MascoptVertexSet;

public class OldTestGraph {

    
    /**
     * Main fonction : PUT YOUR TEST CODE HERE
     * @param args
     */
    
    public static void main(String[] args) {
        
        MascoptVertexSet V = new MascoptVertexSet();
        ArrayList<MascoptVertex> VV = new ArrayList<MascoptVertex>();
        for(int i=0;i<5;i++) {
            MascoptVertex v = new MascoptVertex();
            v.setName("v"+i);
            VV.add(v);
            V.add(v);
        }
        //v1-v0,v1-v3,v3-v2,v3-v4,v2-v1,v2-v0
        MascoptEdgeSet E = new MascoptEdgeSet(V);
        MascoptEdgeSet E2 = new MascoptEdgeSet(V);
        MascoptEdge e1 = new MascoptEdge(VV.get(0),VV.get(1));
        E.add(e1);
        MascoptEdge e2 = new MascoptEdge(VV.get(1),VV.get(3));
        E.add(e2);
        MascoptEdge e3 = new MascoptEdge(VV.get(3),VV.get(4));
        E.add(e3);
        MascoptEdge e4 = new MascoptEdge(VV.get(3),VV.get(2));
        E.add(e4);
        MascoptEdge e5 = new MascoptEdge(VV.get(2),VV.get(1));
        E.add(e5);
        MascoptEdge e6 = new MascoptEdge(VV.get(0),VV.get(2));
        E2.add(e6);
        
        MascoptGraph G = new MascoptGraph(E);
        MascoptGraph G2 = new MascoptGraph(E2);
        System.out.println(G.vertexSet());
        System.out.println(G.edgeSet());
        
        // x stays null when no vertex is named v1; if several match, the loop keeps the last one.
        MascoptVertex x = null;
        for(MascoptVertex v : G.vertexSet()) {
            if(v.getName().equals("v1")) {
                x = v;
            }
        }
        
        G.removeVertex(x);
        
        // == compares references and not contents, so "same" means both graphs hold the very same
        // vertex set object.
        if(G.vertexSet()==G2.vertexSet()) {
            System.out.println("same");
        } else {
            System.out.println("not same");
        }
        System.out.println();
        
        System.out.println(G.vertexSet());
        System.out.println(G.edgeSet());
        System.out.println();
        
        System.out.println(G2.vertexSet());
        System.out.println(G2.edgeSet());
        
        
        System.out.println();
        
        MascoptVertex h = null;
        // The search runs over V, the set both edge sets were built on, and not over a graph's
        // vertex set.
        for(MascoptVertex v : V) {
            if(v.getName().equals("v2")) {
                h = v;
            }
        } 
        
        System.out.println(G.neighborhood(h));
        System.out.println(G2.neighborhood(h));
        // Clearing E and V after the graphs exist shows through the following prints whether G
        // still reflects those sets.
        E.clear();
        V.clear();
        
        System.out.println(G.vertexSet());
        System.out.println(G.edgeSet());
        
    }
}

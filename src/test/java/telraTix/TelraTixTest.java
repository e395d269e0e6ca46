/*
 * Tests the telraTix graph tools and the quarobex programs on Mascopt graphs built from "i-j" edge
 * strings, checking MGL writing, random-graph generation, the B matrix, maximum independent sets
 * and printed output. Some tests write into the ERgraphs directory and then read back what the
 * programs left there.
 */
package telraTix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import VelbeVan.AlgosTest;
import VelbeVan.Tools;

import edu.uci.ics.jung.graph.Graph;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mascoptLib.core.MascoptEdge;
import mascoptLib.core.MascoptEdgeSet;
import mascoptLib.core.MascoptGraph;
import mascoptLib.core.MascoptVertex;
import mascoptLib.core.MascoptVertexSet;
import mascoptLib.io.reader.mgl.dom.MGLDOMReader;

import org.junit.Test;

import quarobex.Bench;
import quarobex.GenerateGraph;
import quarobex.TestTools;

public class TelraTixTest {

    /** Vertices v0 ... v(n-1) and edges "i-j". */
    static MascoptGraph graph(int n, String edges) {
        MascoptGraph G = new MascoptGraph(new MascoptEdgeSet(new MascoptVertexSet()));
        List<MascoptVertex> V = new ArrayList<MascoptVertex>();
        for (int i = 0; i < n; i++) {
            V.add(new MascoptVertex());
            V.get(i).setName("v" + i);
            G.addVertex(V.get(i));
        }
        // Each token's two numbers index V; an empty edge string gives a NumberFormatException
        // from parseInt.
        for (String e : edges.split(" ")) {
            G.addEdge(new MascoptEdge(V.get(Integer.parseInt(e.split("-")[0])), V.get(Integer.parseInt(e.split("-")[1]))));
        }
        return G;
    }

    @Test
    public void writeGraphThenReadGivesItBack() throws Exception {
        MascoptGraph G = graph(5, "0-1 1-2 3-1");
        File f = File.createTempFile("mgl", ".mgl");
        f.deleteOnExit();
        mFile.writeGraph(G, f.getPath());
        MGLDOMReader r = new MGLDOMReader(f.getPath());
        r.parse();
        MascoptGraph H = r.getGraphs().next();
        // Compares string forms, because the read graph holds new vertex objects and vertices
        // compare by identity.
        assertEquals(G.vertexSet().toString(), H.vertexSet().toString());
        assertEquals(G.edgeSet().toString(), H.edgeSet().toString());
    }

    @Test
    public void generateGraphThenBenchWritesPajek() throws Exception {
        GenerateGraph.main(null);
        // a missing input is skipped, not written from the graph read before it
        new File("ERgraphs/ERgraph_n150p0.2.mgl").delete();
        new File("ERgraphs/ERgraph_n150p0.2.net").delete();
        Bench.main(null);
        assertFalse(new File("ERgraphs/ERgraph_n150p0.2.net").exists());
        // Both files are read back to check that the written .net has 200 vertices and as many
        // edges as the .mgl.
        MGLDOMReader r = new MGLDOMReader("ERgraphs/ERgraph_n200p0.2.mgl");
        r.parse();
        MascoptGraph G = r.getGraphs().next();
        Graph<String, Integer> g = Tools.readNet("ERgraphs/ERgraph_n200p0.2.net");
        assertEquals(200, g.getVertexCount());
        assertEquals(G.edgeSet().size(), g.getEdgeCount());
        // A nonzero count keeps the edge comparison from passing on two empty graphs.
        assertTrue(g.getEdgeCount() > 0);
    }

    @Test
    public void erGraphAtBothEnds() {
        // At p 0 no edge is drawn; at p 1 every pair is, 7 * 6 / 2 = 21.
        assertEquals(0, mGraphGen.ERGraph(7, 0).edgeSet().size());
        MascoptGraph G = mGraphGen.ERGraph(7, 1);
        assertEquals(21, G.edgeSet().size());
        assertEquals("[v0, v1, v2, v3, v4, v5, v6]", G.vertexSet().toString());
    }

    @Test
    public void bMatrixOfAPath() {
        // The expected 5-by-5 table for the path 0-1-2-3 with argument 4.
        int[][] B = mGraphGen.getBMatrix(graph(4, "0-1 1-2 2-3"), 4);
        assertArrayEquals(new int[][] {{0, 4, 0, 0, 0}, {0, 2, 2, 0, 0}, {0, 4, 0, 0, 0}, {2, 2, 0, 0, 0},
            {4, 0, 0, 0, 0}}, B);
    }

    @Test
    public void independentSetFGKIsMaximumAndLeavesG() {
        // two components, a dominated vertex, a fold (C5, and one whose folded vertex is not in the
        // answer), a branch (K3,3)
        String[] edges = {"0-1 1-2 3-4", "0-1 1-2 2-0 2-3 3-4", "0-1 1-2 2-3 3-4 4-0",
            "0-1 0-3 0-5 1-2 1-3 2-5 2-6 3-4 4-6 5-6", "0-3 0-4 0-5 1-3 1-4 1-5 2-3 2-4 2-5"};
        // Expected sizes: the path 0-1-2 gives 2 and the edge 3-4 gives 1, for 3; C5 gives 2; K3,3
        // gives one side, 3.
        int[] n = {5, 5, 5, 7, 6};
        int[] size = {3, 2, 2, 3, 3};
        for (int i = 0; i < edges.length; i++) {
            MascoptGraph G = graph(n[i], edges[i]);
            String before = G.vertexSet() + " " + G.edgeSet();
            MascoptVertexSet S = mAlgos.MaximumIndependentSetFGK(G);
            assertEquals(edges[i], size[i], S.size());
            assertTrue(mTools.isIndependentSet(G, S) && G.vertexSet().containsAll(S));
            // The same string forms before and after show the method leaves G unchanged.
            assertEquals(before, G.vertexSet() + " " + G.edgeSet());
        }
    }

    @Test
    public void testToolsPrintsAMaximumIndependentSet() throws Throwable {
        // Captures what TestTools.main prints, and checks for the vertex count and a line starting
        // "8 : [".
        String out = AlgosTest.printed(() -> TestTools.main(null));
        assertTrue(out, out.contains("V size: 15") && out.contains("\n8 : ["));
    }
}

package telraTix;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import mascoptLib.core.MascoptEdge;
import mascoptLib.core.MascoptGraph;
import mascoptLib.core.MascoptVertex;

/**
 * Writes Mascopt graphs to files.
 */
public class mFile {

    /**
     * The graph in MGL XML: a VERTEX element a vertex, then an EDGE element an edge, by names.
     */
    public static void writeGraph(MascoptGraph G, String file) {
        try (PrintWriter w = new PrintWriter(file, "UTF-8")) {
            w.println("<MGL>\n<GRAPH>");
            for (MascoptVertex v : G.vertexSet()) {
                w.println("<VERTEX name=\"" + v.getName() + "\"/>");
            }
            for (MascoptEdge e : G.edgeSet()) {
                w.println("<EDGE from=\"" + e.getVertices()[0].getName() + "\" to=\""
                        + e.getVertices()[1].getName() + "\"/>");
            }
            w.println("</GRAPH>\n</MGL>");
        } catch (IOException e) {
            System.err.println("Error writing " + file + ": " + e);
        }
    }

    /**
     * An undirected graph as a Pajek .net file: vertices numbered from 1 and labelled by name,
     * then *Edges.
     */
    public static void UMGraphtoNet(MascoptGraph G, String file) {
        HashMap<MascoptVertex, Integer> id = new HashMap<MascoptVertex, Integer>();
        try (PrintWriter w = new PrintWriter(file, "UTF-8")) {
            w.println("*Vertices " + G.vertexSet().size());
            for (MascoptVertex v : G.vertexSet()) {
                id.put(v, id.size() + 1);
                w.println(id.get(v) + " \"" + v.getName() + "\"");
            }
            w.println("*Edges");
            for (MascoptEdge e : G.edgeSet()) {
                w.println(id.get(e.getVertices()[0]) + " " + id.get(e.getVertices()[1]));
            }
        } catch (IOException e) {
            System.err.println("Error writing " + file + ": " + e);
        }
    }
}

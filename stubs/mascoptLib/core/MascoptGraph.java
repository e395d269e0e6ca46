/*
 * Stand-in for the graph class of the Mascopt library, which no registry serves: an undirected
 * graph over an edge set and the vertex set that the edge set is built over (both shared, not
 * copied).
 */
package mascoptLib.core;

public class MascoptGraph {

    private final MascoptEdgeSet edges;

    public MascoptGraph(MascoptEdgeSet edges) {
        this.edges = edges;
    }

    public MascoptVertexSet vertexSet() {
        return edges.vertexSet;
    }

    public MascoptEdgeSet edgeSet() {
        return edges;
    }

    public void addVertex(MascoptVertex v) {
        edges.vertexSet.add(v);
    }

    public void addEdge(MascoptEdge e) {
        edges.vertexSet.add(e.getVertices()[0]);
        edges.vertexSet.add(e.getVertices()[1]);
        edges.add(e);
    }

    /** Removes v and every edge that has it as an end. */
    public void removeVertex(MascoptVertex v) {
        edges.removeIf(e -> e.getVertices()[0] == v || e.getVertices()[1] == v);
        edges.vertexSet.remove(v);
    }

    /** A new set of the vertices joined to v; empty for a vertex that the graph does not hold. */
    public MascoptVertexSet neighborhood(MascoptVertex v) {
        MascoptVertexSet n = new MascoptVertexSet();
        for (MascoptEdge e : edges) {
            MascoptVertex[] ends = e.getVertices();
            if (ends[0] == v) {
                n.add(ends[1]);
            } else if (ends[1] == v) {
                n.add(ends[0]);
            }
        }
        return n;
    }
}

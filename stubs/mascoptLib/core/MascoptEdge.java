/*
 * Stand-in for the edge class of the Mascopt library, which no registry serves: an undirected
 * edge between two vertices.
 */
package mascoptLib.core;

public class MascoptEdge {

    private final MascoptVertex[] vertices;

    public MascoptEdge(MascoptVertex a, MascoptVertex b) {
        vertices = new MascoptVertex[] {a, b};
    }

    public MascoptVertex[] getVertices() {
        return vertices;
    }

    @Override
    public String toString() {
        return vertices[0] + "-" + vertices[1];
    }
}

/*
 * Stand-in for the edge set class of the Mascopt library, which no registry serves: a set of
 * edges in insertion order, built over the vertex set that holds their ends.
 */
package mascoptLib.core;

import java.util.LinkedHashSet;

public class MascoptEdgeSet extends LinkedHashSet<MascoptEdge> {

    final MascoptVertexSet vertexSet;

    public MascoptEdgeSet(MascoptVertexSet vertexSet) {
        this.vertexSet = vertexSet;
    }
}

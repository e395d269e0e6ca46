/*
 * Stand-in for the vertex set class of the Mascopt library, which no registry serves: a set of
 * vertices in insertion order that carries a name.
 */
package mascoptLib.core;

import java.util.LinkedHashSet;

public class MascoptVertexSet extends LinkedHashSet<MascoptVertex> {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

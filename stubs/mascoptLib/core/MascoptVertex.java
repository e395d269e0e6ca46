/*
 * Stand-in for the vertex class of the Mascopt library, which no registry serves: a named vertex
 * with identity equality, as the project's callers use it.
 */
package mascoptLib.core;

public class MascoptVertex {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Stand-in for the MGL reader of the Mascopt library, which no registry serves. It reads this
 * plain XML, as telraTix.mFile.writeGraph writes it: one GRAPH element a graph, its vertices by
 * name, then its edges by the names of their ends.
 *
 *   <MGL>
 *     <GRAPH>
 *       <VERTEX name="v0"/> <VERTEX name="v1"/>
 *       <EDGE from="v0" to="v1"/>
 *     </GRAPH>
 *   </MGL>
 */
package mascoptLib.io.reader.mgl.dom;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import mascoptLib.core.MascoptEdge;
import mascoptLib.core.MascoptEdgeSet;
import mascoptLib.core.MascoptGraph;
import mascoptLib.core.MascoptVertex;
import mascoptLib.core.MascoptVertexSet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MGLDOMReader {

    private final File file;
    private final List<MascoptGraph> graphs = new ArrayList<MascoptGraph>();

    public MGLDOMReader(String file) throws FileNotFoundException {
        this.file = new File(file);
        if (!this.file.isFile()) {
            throw new FileNotFoundException(file);
        }
    }

    public void parse() {
        try {
            NodeList gl = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                    .getElementsByTagName("GRAPH");
            for (int i = 0; i < gl.getLength(); i++) {
                Element ge = (Element) gl.item(i);
                MascoptGraph G = new MascoptGraph(new MascoptEdgeSet(new MascoptVertexSet()));
                Map<String, MascoptVertex> byName = new HashMap<String, MascoptVertex>();
                NodeList vl = ge.getElementsByTagName("VERTEX");
                for (int j = 0; j < vl.getLength(); j++) {
                    MascoptVertex v = new MascoptVertex();
                    v.setName(((Element) vl.item(j)).getAttribute("name"));
                    byName.putIfAbsent(v.getName(), v);
                    G.addVertex(v);
                }
                NodeList el = ge.getElementsByTagName("EDGE");
                for (int j = 0; j < el.getLength(); j++) {
                    Element e = (Element) el.item(j);
                    G.addEdge(new MascoptEdge(byName.get(e.getAttribute("from")),
                            byName.get(e.getAttribute("to"))));
                }
                graphs.add(G);
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot read " + file + ": " + ex, ex);
        }
    }

    public Iterator<MascoptGraph> getGraphs() {
        return graphs.iterator();
    }
}

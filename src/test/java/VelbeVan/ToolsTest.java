/*
 * Tests the graph readers, writers and checks in Tools and TGFconvert: each test builds or writes
 * a small graph, runs it through a reader or checker, and asserts on vertex sets, edge counts and
 * adjacency. Files go to temporary paths, except where a converter writes into a fixed directory
 * that the test then reads.
 */
package VelbeVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ToolsTest {

	/**
	 * Writes the text to a new temporary file that is deleted when the JVM exits, and returns its
	 * path so readers can take it by name.
	 */
	static String file(String text) throws Exception {
		File f = File.createTempFile("tools", ".txt");
		f.deleteOnExit();
		Files.writeString(f.toPath(), text);
		return f.getPath();
	}

	@Test
	public void pajekRoundTrip() throws Exception {
		Graph<String, Integer> g = AlgosTest.graph(new DirectedSparseGraph<String, Integer>(), "c-a");
		// A vertex name with a space checks that such labels survive writing and reading back.
		g.addEdge(1, "a b", "c");
		String f = file("");
		Tools.writeNet(g, f);
		Graph<String, Integer> d = Tools.readDNet(f);
		assertEquals(g.getVertices().size(), d.getVertexCount());
		assertTrue(d.getVertices().containsAll(g.getVertices()));
		assertNotNull(d.findEdge("a b", "c"));
		// The edge was added from c to a, so its absence from a to c shows the directed reader
		// keeps direction.
		assertNull(d.findEdge("a", "c"));
		assertEquals(2, d.getEdgeCount());

		// Vertex 2 has no label and comes back named "2", the coordinates after "z" are ignored,
		// and the two edges get ids 0 and 1 in reading order.
		Graph<String, Integer> u = Tools.readNet(file("*Vertices 3\n1 \"x\"\n2\n3 \"z\" 0.1 0.2\n*Edges\n1 2 0.5\n3 2\n"));
		assertEquals(AlgosTest.set("x", "2", "z"), new HashSet<String>(u.getVertices()));
		assertTrue(u.isNeighbor("2", "z") && u.isNeighbor("x", "2"));
		assertEquals(AlgosTest.set(0, 1), new HashSet<Integer>(u.getEdges()));
		// A missing file yields an empty graph, not an exception.
		assertEquals(0, Tools.readNet("no/such/file.net").getVertexCount());
	}

	@Test
	public void readTGFWithAndWithoutVertexSection() throws Exception {
		// Edge ids index the vertex section, so "1 3" joins a and c.
		Graph<String, Integer> g = TGFconvert.readTGF(file("a\nb\nc\n#\n1 3\n"));
		assertEquals(AlgosTest.set("a", "b", "c"), new HashSet<String>(g.getVertices()));
		assertTrue(g.isNeighbor("a", "c"));
		// With no vertex section, the edge ids become the vertex names.
		g = TGFconvert.readTGF(file("#\n4 7\n"));
		assertEquals(AlgosTest.set("4", "7"), new HashSet<String>(g.getVertices()));
		assertEquals(1, g.getEdgeCount());
	}

	@Test
	public void tgfConvertWritesThePrisms() {
		TGFconvert.main(null);
		// For the n20 file, the expected counts are 2n = 40 vertices and 3n = 60 edges.
		Graph<String, Integer> g = Tools.readNet("GenGraphs/Prism/Prism_n20.net");
		assertEquals(40, g.getVertexCount());
		assertEquals(60, g.getEdgeCount());
	}

	@Test
	public void checks() {
		Graph<String, Integer> g = AlgosTest.graph(new DirectedSparseGraph<String, Integer>(), "a-b b-c");
		Set<String> ac = AlgosTest.set("a", "c");
		assertTrue(Tools.isIndependentSet(g, ac) && Tools.isVertexCoverSet(g, AlgosTest.set("b")));
		assertFalse(Tools.isIndependentSet(g, AlgosTest.set("a", "b")) || Tools.isVertexCoverSet(g, AlgosTest.set("a")));
		assertTrue(Tools.isAcyclic(g));
		// c to a closes the cycle a, b, c.
		g.addEdge(2, "c", "a");
		Graph<String, Integer> h = Tools.copyDGraph(g);
		assertFalse(Tools.isAcyclic(h));
		// Removing b breaks the cycle only in the copy; g keeps its cycle and all 3 vertices.
		Tools.removeAllVertices(h, AlgosTest.set("b"));
		assertTrue(Tools.isAcyclic(h) && !Tools.isAcyclic(g));
		assertEquals(3, g.getVertexCount());
	}
}

/*
 * Seeds mcPb's search with one vertex of its initial graph, runs Move, and checks that the state
 * with all three C, all three M and B on the second side was reached and that every vertex reached
 * passes validMove. The graph then goes through Pajek and back with the same counts.
 */
package mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import VelbeVan.Tools;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;

import java.io.File;

import org.junit.Test;

public class McPbTest {

	@Test
	public void searchReachesTheOtherBank() throws Exception {
		Graph<Node, Link> G = new UndirectedSparseGraph<>();
		mcPb.initGraph(G);
		mcPb.toDo.push(G.getVertices().iterator().next());
		mcPb.Move(G);
		Multiset<String> all = HashMultiset.create();
		all.add(mcPb.C, 3);
		all.add(mcPb.M, 3);
		all.add(mcPb.B);
		assertTrue(G.containsVertex(new Node(HashMultiset.<String>create(), all)));
		for (Node n : G.getVertices())
			assertTrue(n.toString(), mcPb.validMove(n));

		File f = File.createTempFile("mcPb", ".net");
		f.deleteOnExit();
		Tools.writeNet(G, f.getPath());
		Graph<String, Integer> read = Tools.readNet(f.getPath());
		assertEquals(G.getVertexCount(), read.getVertexCount());
		assertEquals(G.getEdgeCount(), read.getEdgeCount());
	}
}

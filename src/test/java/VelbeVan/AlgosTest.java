/*
 * Unit tests for Algos and Tools. Small graphs are built from edge strings, and each Algos gets
 * factories matching its graph. Results are checked against hand-worked sizes or the Tools checks.
 * The independent set and cover tests share one table, since a minimum cover has n minus the
 * maximum independent set size vertices. The last tests capture standard output to check the
 * JungMain experiment.
 */
package VelbeVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class AlgosTest {

	/** Edges "a-b" (an arc a to b in a directed graph), numbered from 0. */
	static Graph<String, Integer> graph(Graph<String, Integer> g, String edges) {
		// Each edge takes the edge count before it is added as its id, so ids run 0, 1, 2, ...;
		// JUNG adds missing ends along with the edge.
		for (String e : edges.split(" "))
			g.addEdge(g.getEdgeCount(), e.split("-")[0], e.split("-")[1]);
		return g;
	}

	static Graph<String, Integer> ugraph(String edges) {
		return graph(new UndirectedSparseGraph<String, Integer>(), edges);
	}

	/** Set up with the three factories as JungMain sets them. */
	static Algos<String, Integer> algos(Graph<String, Integer> g, boolean directed) {
		Algos<String, Integer> alg = new Algos<String, Integer>();
		// The counters start at the graph's sizes, so a new edge gets an id above every existing
		// one. A new vertex is named "v" plus one more than the vertex count, e.g. v6 for five
		// vertices, a name no test graph uses.
		int[] c = {g.getEdgeCount(), g.getVertexCount()};
		alg.setEdgeFactoy(() -> ++c[0]);
		alg.setVertexFactoy(() -> "v" + ++c[1]);
		// Copies made by without() keep the directedness of the graph under test.
		alg.setGraphFactoy(() -> directed ? new DirectedSparseGraph<String, Integer>()
				: new UndirectedSparseGraph<String, Integer>());
		return alg;
	}

	// a cycle (folded), a path, a star, K3,3 (branched on, with mirrors), and a graph whose one
	// vertex of degree 2, 4, is folded into a vertex that no maximum set of the folded graph holds
	static final String[] GRAPHS = {"a-b b-c c-d d-e e-a", "a-b b-c c-d d-e", "c-a c-b c-d c-e",
			"a-x a-y a-z b-x b-y b-z c-x c-y c-z", "0-1 0-3 0-5 1-2 1-3 2-5 2-6 3-4 4-6 5-6"};
	/**
	 * By hand: the 5-cycle holds 2, the path a to e holds 3 (a, c, e), the star its 4 leaves, and
	 * K3,3 one side of 3.
	 */
	static final int[] MIS = {2, 3, 4, 3, 3};

	@Test
	public void independentSetsAreMaximumAndLeaveTheGraph() {
		for (int i = 0; i < GRAPHS.length; i++) {
			Graph<String, Integer> g = ugraph(GRAPHS[i]);
			Algos<String, Integer> alg = algos(g, false);
			for (Set<String> S : List.of(alg.MaximumIndependentSetMM(g, new HashSet<String>()),
					alg.MaximumIndependentSetDegMaX(g), alg.MaximumIndependentSetFGK(g))) {
				assertTrue(GRAPHS[i] + " " + S, Tools.isIndependentSet(g, S) && g.getVertices().containsAll(S));
				assertEquals(GRAPHS[i], MIS[i], S.size());
			}
			// Comparing with a fresh build of the same edges shows that no algorithm changed g.
			assertEquals(ugraph(GRAPHS[i]).toString(), g.toString());
		}
	}

	@Test
	public void coverSearchesFindTheMinimumCover() {
		for (int i = 0; i < GRAPHS.length; i++) {
			Graph<String, Integer> g = ugraph(GRAPHS[i]);
			Algos<String, Integer> alg = algos(g, false);
			// For the 5-cycle, k = 5 - 2 = 3, so j = 2 must fail and j = 3 must succeed.
			int k = g.getVertexCount() - MIS[i];
			assertTrue(Tools.isVertexCoverSet(g, alg.find2ApproximationCover(g)));
			assertTrue(Tools.isVertexCoverSet(g, alg.findGreedyCover(g)));
			// Search 0 to 3 picks brute force, kernel, Niedermeier and plain depth-bounded search
			// in turn.
			for (int search = 0; search < 4; search++) {
				for (int j = k - 1; j <= k; j++) {
					Set<String> S = new HashSet<String>();
					boolean found = search == 0 ? alg.kVertexCoverBruteForce(g, j, S)
							: search == 1 ? alg.kVertexCoverKernel(g, j, S)
							: search == 2 ? alg.kVertexCoverNiedermeier(g, j, S) : alg.kVertexCoverDBS(g, j, S);
					assertEquals(GRAPHS[i] + " search " + search + " k=" + j, j == k, found);
					if (found)
						assertTrue(S.size() <= k && Tools.isVertexCoverSet(g, S));
				}
			}
		}
	}

	@Test
	public void separatorsAndColours() {
		Graph<String, Integer> c4 = ugraph("a-b b-c c-d d-a");
		Algos<String, Integer> alg = algos(c4, false);
		// In the 4-cycle, each pair of opposite vertices cuts the other two apart.
		assertEquals(set(set("a", "c"), set("b", "d")), new HashSet<Set<String>>(alg.getAllMinimalSeparators(c4)));
		assertEquals(List.of(set("b", "d")), new ArrayList<Set<String>>(alg.getABSeparators(c4, "a", "c")));
		// a and b are adjacent, so no separator puts them in two different components.
		assertTrue(alg.getABSeparators(c4, "a", "b").isEmpty());
		Graph<String, Integer> path = ugraph("a-b b-c c-d");
		assertEquals(set(set("b"), set("c")), new HashSet<Set<String>>(alg.getAllMinimalSeparators(path)));
		assertEquals(3, alg.ChromaticNumber(ugraph(GRAPHS[0])));
		assertEquals(2, alg.ChromaticNumber(c4));
		assertEquals(4, alg.ChromaticNumber(ugraph("a-b a-c a-d b-c b-d c-d")));
		// With no vertices the search loop never runs and k stays 0.
		assertEquals(0, alg.ChromaticNumber(new UndirectedSparseGraph<String, Integer>()));
	}

	@SafeVarargs
	static <T> Set<T> set(T... v) {
		return new HashSet<T>(Arrays.asList(v));
	}

	@Test
	public void circuitsAndFeedbackSets() {
		// The arcs give the circuits a-b-a, b-c-b and a-b-c-a; d has no incoming arc, so it lies
		// on none.
		Graph<String, Integer> g = graph(new DirectedSparseGraph<String, Integer>(), "a-b b-a b-c c-b c-a d-a");
		Algos<String, Integer> alg = algos(g, true);
		Set<ArrayList<String>> circuits = alg.EnumAllCircuitsTarjan(g);
		assertEquals(3, circuits.size());
		Set<Set<String>> asSets = new HashSet<Set<String>>();
		for (ArrayList<String> c : circuits)
			asSets.add(new HashSet<String>(c));
		assertEquals(set(set("a", "b"), set("b", "c"), set("a", "b", "c")), asSets);
		assertTrue(circuits.contains(new ArrayList<String>(List.of("a", "b", "c"))));
		Set<String> fvs = alg.findGreedyFVS(g);
		Graph<String, Integer> rest = Tools.copyDGraph(g);
		Tools.removeAllVertices(rest, fvs);
		assertTrue(Tools.isAcyclic(rest) && !Tools.isAcyclic(g));
		Set<String> mas = alg.MaximumDirectedAcyclicSubset(Tools.copyDGraph(g));
		// Removing b alone breaks all three circuits, so every other vertex stays.
		assertEquals(set("a", "c", "d"), mas);
	}

	@Test
	public void printTimeGivesSecondsAndMinutes() {
		// 90000 ms is expected as 90.0 seconds and 1.5 minutes.
		assertEquals("90.0 s (1.5 mins)", JungMain.printTime(90000));
	}

	/** What a program prints on stdout while it runs. */
	public static String printed(ThrowingRunnable program) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			program.run();
		} finally {
			// Restored in finally, so a program that throws still leaves System.out working for
			// later tests.
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	public void jungMainRunsItsExperiment() throws Throwable {
		String out = printed(() -> JungMain.main(null));
		assertTrue(out, out.trim().endsWith("true"));
	}
}

package VelbeVan;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;
import edu.uci.ics.jung.graph.util.EdgeType;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pajek files and checks on JUNG graphs.
 */
public class Tools {

	public static Graph<String, Integer> readNet(String file) {
		return readPajek(file, new UndirectedSparseGraph<String, Integer>());
	}

	/** Each edge line is read as an arc from its first vertex to its second. */
	public static Graph<String, Integer> readDNet(String file) {
		return readPajek(file, new DirectedSparseGraph<String, Integer>());
	}

	/**
	 * Vertex lines "id "label"" (a vertex without label is named by its id), then edge lines "i j"
	 * (a weight after them is ignored). Edges are numbered 0, 1, 2, ... in file order.
	 */
	static Graph<String, Integer> readPajek(String file, Graph<String, Integer> g) {
		Pattern vline = Pattern.compile("\\s*(\\S+)\\s*(?:\"(.*)\")?.*");
		Map<String, String> names = new HashMap<String, String>();
		boolean edges = false;
		int ne = 0;
		try (BufferedReader r = new BufferedReader(new FileReader(file))) {
			for (String line = r.readLine(); line != null; line = r.readLine()) {
				String l = line.trim().toLowerCase();
				if (l.isEmpty())
					continue;
				if (l.startsWith("*")) {
					edges = l.startsWith("*edges") || l.startsWith("*arcs");
				} else if (edges) {
					String[] t = line.trim().split("\\s+");
					if (g.addEdge(ne, names.get(t[0]), names.get(t[1])))
						ne++;
				} else {
					Matcher m = vline.matcher(line);
					m.matches();
					String name = m.group(2) != null ? m.group(2) : m.group(1);
					names.put(m.group(1), name);
					g.addVertex(name);
				}
			}
		} catch (IOException e) {
			System.err.println("Error opening file\n");
		}
		return g;
	}

	/** Vertices numbered from 1 and labelled by their toString, then *Arcs or *Edges. */
	public static <V, E> void writeNet(Graph<V, E> g, String file) {
		Map<V, Integer> id = new HashMap<V, Integer>();
		try (PrintWriter w = new PrintWriter(file)) {
			w.println("*Vertices " + g.getVertexCount());
			for (V v : g.getVertices()) {
				id.put(v, id.size() + 1);
				w.println(id.get(v) + " \"" + v + "\"");
			}
			w.println(g.getDefaultEdgeType() == EdgeType.DIRECTED ? "*Arcs" : "*Edges");
			for (E e : g.getEdges())
				w.println(id.get(g.getEndpoints(e).getFirst()) + " " + id.get(g.getEndpoints(e).getSecond()));
		} catch (IOException e) {
			System.err.println("Error writing " + file + ": " + e);
		}
	}

	/** No edge has both ends in S. */
	public static <V, E> boolean isIndependentSet(Graph<V, E> g, Set<V> S) {
		for (E e : g.getEdges())
			if (S.containsAll(g.getEndpoints(e)))
				return false;
		return true;
	}

	/** Every edge has an end in S. */
	public static <V, E> boolean isVertexCoverSet(Graph<V, E> g, Collection<V> S) {
		for (E e : g.getEdges())
			if (!S.contains(g.getEndpoints(e).getFirst()) && !S.contains(g.getEndpoints(e).getSecond()))
				return false;
		return true;
	}

	/** True when g has no directed cycle. */
	public static <V, E> boolean isAcyclic(Graph<V, E> g) {
		return cyclicCore(g, g.getVertices()).isEmpty();
	}

	/**
	 * Drops from alive, again and again, the vertices with no arc coming in from alive or none
	 * going out to it: what is left is empty exactly when alive induces an acyclic graph.
	 */
	public static <V, E> Set<V> cyclicCore(Graph<V, E> g, Collection<V> alive) {
		Set<V> core = new HashSet<V>(alive);
		boolean changed = true;
		while (changed) {
			changed = false;
			for (Iterator<V> it = core.iterator(); it.hasNext();) {
				V v = it.next();
				if (degreeIn(g.getPredecessors(v), core) == 0 || degreeIn(g.getSuccessors(v), core) == 0) {
					it.remove();
					changed = true;
				}
			}
		}
		return core;
	}

	static <V> int degreeIn(Collection<V> neighbours, Set<V> alive) {
		int d = 0;
		for (V v : neighbours)
			if (alive.contains(v))
				d++;
		return d;
	}

	public static <V, E> Graph<V, E> copyDGraph(Graph<V, E> g) {
		Graph<V, E> c = new DirectedSparseGraph<V, E>();
		for (V v : g.getVertices())
			c.addVertex(v);
		for (E e : g.getEdges())
			c.addEdge(e, g.getEndpoints(e));
		return c;
	}

	/** Removes the vertices, and so their edges, from g itself. */
	public static <V, E> void removeAllVertices(Graph<V, E> g, Collection<V> vertices) {
		for (V v : vertices)
			g.removeVertex(v);
	}

}

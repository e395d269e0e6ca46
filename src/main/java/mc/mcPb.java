package mc;

import VelbeVan.Tools;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import edu.uci.ics.jung.algorithms.layout.KKLayout;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;

import java.awt.Color;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

import javax.swing.JFrame;

import org.apache.commons.collections15.Factory;

public class mcPb {

	final static String C = "C";
	final static String M = "M";
	final static String B = "B";

	/**
	 * capB bounds how many tokens cross with B in one move; nbC and nbM are the starting counts of
	 * C and M.
	 */
	static int capB, nbC, nbM;

	/**
	 * Shared by every Move call and never cleared, so they hold state across the whole run.
	 */
	static Set<Node> done;
	static Stack<Node> toDo;

	static Factory<Link> edgeFactory;

	static {
		capB = 2;
		nbC = 3;
		nbM = 3;
		done = new HashSet<>();
		toDo = new Stack<>();
		// Numbers each created Link one higher than the last, starting at 1, for the whole run.
		edgeFactory = new Factory<Link>() {
			int c = 0;

			@Override
			public Link create() {
				return new Link(++c);
			}
		};
	}

	public static void main(String[] args) {
		Graph<Node, Link> G = new UndirectedSparseGraph<>();
		initGraph(G);
		// initGraph adds exactly one vertex, so the first vertex returned is the start state.
		Iterator<Node> itr = G.getVertices().iterator();
		Node p = itr.next();
		toDo.push(p);
		Move(G);
		System.out.println(G);
		Tools.writeNet(G, "MC.net");

		JFrame jf = new JFrame();

		// Ajustement affichage
		KKLayout KKl = new KKLayout(G);
		KKl.setLengthFactor(3);
		VisualizationViewer vv = new VisualizationViewer(KKl);

		vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
		vv.getRenderContext().setEdgeLabelTransformer(new ToStringLabeller());

		DefaultModalGraphMouse graphMouse = new DefaultModalGraphMouse();
		vv.setGraphMouse(graphMouse);
		vv.addKeyListener(graphMouse.getModeKeyListener());

		vv.setBackground(Color.white);

		// Affichage avec un jframe
		jf.getContentPane().add(vv);
		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jf.pack();
		jf.setVisible(true);

		System.out.println("V size: " + G.getVertexCount());
		System.out.println("E size: " + G.getEdgeCount());

		System.out.println();

	}

	public static void initGraph(Graph<Node, Link> G) {
		Multiset<String> g = HashMultiset.create();
		Multiset<String> d = HashMultiset.create();
		g.add(C, nbC);
		g.add(M, nbM);
		g.add(B);
		Node p = new Node(g, d);
		G.addVertex(p);
	}

	public static void Move(Graph<Node, Link> G) {
		Node p = toDo.pop();
		Set<Node> moves = getAllMoves(p);
		Set<Node> legal_moves = new HashSet<>();
		for (Node v : moves) {
			if (validMove(v))
				legal_moves.add(v);
		}
		for (Node v : legal_moves) {
			Link link = edgeFactory.create();
			link.weight = Wtransition(p, v);
			G.addEdge(link, p, v);
			if (!done.contains(v))
				toDo.push(v);
		}
		done.add(p);
		if (!toDo.empty()) {
			Move(G);
		}
	}

	/**
	 * Compares only the first multisets: going from C3 M3 to C1 M3 gives diffC 2 and diffM 0, so
	 * weight 2, while moving one C and one M gives weight 0.
	 */
	public static int Wtransition(Node a, Node b) {
		int diffC = Math.abs(a.fst.count(C) - b.fst.count(C));
		int diffM = Math.abs(a.fst.count(M) - b.fst.count(M));
		return Math.abs(diffC - diffM);
	}

	public static boolean validMove(Node move) {
		boolean a = false;
		boolean b = false;
		// A side passes if C does not outnumber M or it holds no M: {C:2, M:1} fails, {C:2}
		// passes; both sides must pass.
		if (move.fst.count(C) <= move.fst.count(M) || move.fst.count(M) == 0)
			a = true;
		if (move.snd.count(C) <= move.snd.count(M) || move.snd.count(M) == 0)
			b = true;
		if (a && b)
			return true;
		return false;
	}

	/**
	 * Returns the states reached by moving 1 to capB tokens, plus B, from the side holding B to
	 * the other side.
	 */
	public static Set<Node> getAllMoves(Node m) {
		Set<Node> allm = new HashSet<>();

		if (m.fst.contains(B)) {
			for (int cap = 1; cap <= capB; ++cap) {
				// Each k from 0 to 2^cap - 1 picks a sequence of cap tokens, with digit 0 meaning
				// C and digit 1 meaning M.
				for (int k = 0; k < Math.pow(2, cap); ++k) {
					boolean moved = false;
					String comb = "";
					for (int z = 0; z < cap; ++z)
						comb += "0";
					// Left-pads the binary form of k to cap digits, so cap 2 and k 1 give "01".
					String tmpcomb = Integer.toBinaryString(k);
					char[] t = comb.toCharArray();
					for (int z = 0; z < tmpcomb.length(); ++z)
						t[comb.length() - 1 - z] = tmpcomb.charAt(tmpcomb.length() - 1 - z);
					comb = new String(t);

					Multiset<String> g = HashMultiset.create(m.fst);
					Multiset<String> d = HashMultiset.create(m.snd);
					for (int c = 0; c < comb.length(); ++c) {
						// A digit whose token is absent on this side is skipped, so a combination
						// may move fewer than cap tokens: with one C left, "00" moves just one C.
						if (comb.substring(c, c + 1).equals("0") && g.remove(C)) {
							d.add(C);
							moved = true;
						}
						if (comb.substring(c, c + 1).equals("1") && g.remove(M)) {
							d.add(M);
							moved = true;
						}
					}
					// B crosses only when some token did, so a combination that moved nothing
					// leaves the state unchanged and is dropped below.
					if (moved) {
						g.remove(B);
						d.add(B);
					}
					if (!m.fst.equals(g) || !m.snd.equals(d))
						allm.add(new Node(g, d));
				}
			}

			return allm;
		}

		// Here B is on the second side, so tokens and B move from d back to g by the same
		// combinations.
		for (int cap = 1; cap <= capB; ++cap) {
			for (int k = 0; k < Math.pow(2, cap); ++k) {
				boolean moved = false;
				String comb = "";
				for (int z = 0; z < cap; ++z)
					comb += "0";
				String tmpcomb = Integer.toBinaryString(k);
				char[] t = comb.toCharArray();
				for (int z = 0; z < tmpcomb.length(); ++z)
					t[comb.length() - 1 - z] = tmpcomb.charAt(tmpcomb.length() - 1 - z);
				comb = new String(t);

				Multiset<String> g = HashMultiset.create(m.fst);
				Multiset<String> d = HashMultiset.create(m.snd);
				for (int c = 0; c < comb.length(); ++c) {
					if (comb.substring(c, c + 1).equals("0") && d.remove(C)) {
						g.add(C);
						moved = true;
					}
					if (comb.substring(c, c + 1).equals("1") && d.remove(M)) {
						g.add(M);
						moved = true;
					}
				}
				if (moved) {
					d.remove(B);
					g.add(B);
				}
				if (!m.fst.equals(g) || !m.snd.equals(d))
					allm.add(new Node(g, d));
			}
		}

		return allm;
	}

}

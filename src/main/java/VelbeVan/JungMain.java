/*
 * Loads a graph from a .net file, wires numbering factories into an Algos instance, then runs one
 * timed graph experiment chosen by the hard-coded ch value and prints its results. The experiments
 * cover independent sets, vertex covers, separators, chromatic number and feedback vertex sets. In
 * the vertex cover experiments, results are checked with Tools helpers. printTime turns the
 * measured milliseconds into readable text, and MtoString renders an int matrix.
 */
package VelbeVan;

import com.google.common.collect.Sets;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.collections15.Factory;

/* In this example, we use additional Jung features to automatically: 
 * - build our example graph (we import a graph file), 
 * - build the vertex and edge factories (we do not have to write new edges/vertex when we modify the graph).  
 */
public class JungMain {

	/**
	 * Only the branch whose number equals ch runs; with ch set to 12, only the circuit-based
	 * feedback vertex set experiment executes after the counts are printed.
	 */
	public static void main(String[] args)
			throws InstantiationException, IllegalAccessException {
		long t = 0;
		Graph<String, Integer> g = Tools.readDNet("GenGraphs/temp/LF1000.net");

		// These counts seed the factories, so they must be read before the graph is modified and
		// must stay unassigned afterwards, since the anonymous classes capture them.
		int ei = g.getEdgeCount();
		int vi = g.getVertexCount();
		
		// Selects the experiment: 1-3 independent sets, 4-7 vertex cover variants, 8-9 separators,
		// 10 chromatic number, 11-12 feedback vertex sets; any other value runs nothing beyond
		// printing the counts.
		int ch = 12;
		
		Algos<String, Integer> alg = new Algos<String, Integer>();
		
		//Factory for new edges (numbered after the existing ones)
		Factory<Integer> edgeFactory = new Factory<Integer>() {
				// Each factory keeps its own counter and increments before returning, so with ei =
				// 3000 the first new edge is 3001, then 3002.
				int c = ei;
				public Integer create() {
					c++;
					return c;
				}
			};

			//Factory for new vertices (named after the existing ones)
			Factory<String> vertexFactory = new Factory<String>() {
				// With vi = 1000, the first created vertex is "v1001".
				int c = vi;
				public String create() {
					c++;
					return "v"+c;
				}
			};

			//Factory for using the same graph class implementation (here we use UndirectedSparseGraph)
			Factory<Graph<String, Integer>> graphFactory = new Factory<Graph<String, Integer>>() {
				// Every call returns a fresh empty undirected graph.
				public Graph<String, Integer> create() {
					return new UndirectedSparseGraph<String, Integer>();
				}
			};
			
			//Factory for using the same graph class implementation (here we use DirectedSparseGraph)
			Factory<Graph<String, Integer>> DgraphFactory = new Factory<Graph<String, Integer>>() {
				// Every call returns a fresh empty directed graph, installed only by experiments
				// 11 and 12.
				public Graph<String, Integer> create() {
					return new DirectedSparseGraph<String, Integer>();
				}
			};
			
			//Set the three needed factories for redo the graphs (just a modification of the nodes and edges, or the graph type if we need).
			alg.setEdgeFactoy(edgeFactory);
			alg.setVertexFactoy(vertexFactory);
			alg.setGraphFactoy(graphFactory);

			// Shared result set; experiments 5-7 pass it to the cover search still empty, because
			// only one branch runs.
			Set<String> S = new HashSet<String>();
			
			System.out.println("V:" + g.getVertexCount());
			System.out.println("E:" + g.getEdgeCount());

			if (ch==1)
			{
				// Passed as an empty set to the search.
				Set<String> A = new HashSet<String>();
				
				System.out.println("Stable Maximum (V1 (min vertex))");
				t = System.currentTimeMillis();
				S = alg.MaximumIndependentSetMM(g, A);
				t = System.currentTimeMillis()-t;
				System.out.println(printTime(t));
				System.out.println(S.size() + " : " + S);

			}

			if (ch==2)
			{
				System.out.println("Stable Maximum ( V2 (max vertex))");
				t = System.currentTimeMillis();
				S = alg.MaximumIndependentSetDegMaX(g);
				t = System.currentTimeMillis()-t;
				System.out.println(printTime(t));
				System.out.println(S.size() + " : " + S);
				
				System.out.println(Tools.isIndependentSet(g,S));

			}

			if (ch==3)
			{
				System.out.println("Stable Maximum ( V3 (FGK 09))");
				t = System.currentTimeMillis();
				S = alg.MaximumIndependentSetFGK(g);
				t = System.currentTimeMillis()-t;
				System.out.println(printTime(t));
				System.out.println(S.size() + " : " + S);
			}

			if (ch==4)
			{
				// The greedy cover size k becomes the size bound for the exact search; the
				// 2-approximation size is only printed.
				int a2 = alg.find2ApproximationCover(g).size();
				System.out.println("2-approx cover: "+ a2);
				int k = alg.findGreedyCover(g).size();
				System.out.println("greedy cover: "+ k);

				S = new HashSet<String>(); 
				System.out.println("Vertex Cover (brute force) with k="+k);
				t = System.currentTimeMillis();
				// S is filled by the call; the cover check below runs even when no cover was
				// found, so it then tests the empty set.
				boolean b = alg.kVertexCoverBruteForce(g, k, S);
				t = System.currentTimeMillis()-t;
				System.out.println(printTime(t));
				if (b)
					{System.out.println(S.size() +" : " +S);
					System.out.println(b);
					}
				else
					System.out.println("No vertex cover of size "+k);
				
				if(Tools.isVertexCoverSet(g,S))
					System.out.println("OK");
				else
					System.out.println("False Algo !!");
			}

			if (ch==5)
			{
				int a2 = alg.find2ApproximationCover(g).size();
				System.out.println("2-approx cover: "+ a2);
				int k = alg.findGreedyCover(g).size();
				System.out.println("greedy cover: "+ k);

				System.out.println("Vertex Cover (V2) with k="+k);
				t = System.currentTimeMillis();
				boolean b = alg.kVertexCoverKernel(g, k, S);
				t = System.currentTimeMillis()-t;
				System.out.println(printTime(t));
				if (b)
					{System.out.println(S.size() +" : " +S);
					System.out.println(b);
					}
				else
					System.out.println("No vertex cover of size "+k);
				
				if(Tools.isVertexCoverSet(g,S))
					System.out.println("OK");
				else
					System.out.println("False Algo !!");
			}
			
			if (ch==6)
			{
				int a2 = alg.find2ApproximationCover(g).size();
				System.out.println("2-approx cover: "+ a2);
				int k = alg.findGreedyCover(g).size();
				System.out.println("greedy cover: "+ k);

				System.out.println("Vertex Cover (Niedermeier) with k="+k);
				t = System.currentTimeMillis();
				boolean b = alg.kVertexCoverNiedermeier(g, k, S);
				t = System.currentTimeMillis()-t;
				System.out.println(printTime(t));
				if (b)
					{System.out.println(S.size() +" : " +S);
					System.out.println(b);
					}
				else
					System.out.println("No vertex cover of size "+k);
				
				if(Tools.isVertexCoverSet(g,S))
					System.out.println("OK");
				else
					System.out.println("False Algo !!");
			}
			
			if (ch==7)
			{
				int a2 = alg.find2ApproximationCover(g).size();
				System.out.println("2-approx cover: "+ a2);
				int k = alg.findGreedyCover(g).size();
				System.out.println("greedy cover: "+ k);

				System.out.println("Vertex Cover (DBS) with k="+k);
				t = System.currentTimeMillis();
				boolean b = alg.kVertexCoverDBS(g, k, S);
				t = System.currentTimeMillis()-t;
				System.out.println(printTime(t));
				if (b)
					{System.out.println(S.size() +" : " +S);
					System.out.println(b);
					}
				else
					System.out.println("No vertex cover of size "+k);
				
				if(Tools.isVertexCoverSet(g,S))
					System.out.println("OK");
				else
					System.out.println("False Algo !!");
			}
		
			if (ch==8)
			{
				System.out.println("AllMinSep");
				
				Collection<Set<String>> minSep = alg.getAllMinimalSeparators(g);
				System.out.println("Number of MinSep:"+ minSep.size());
				
				System.out.println(minSep);

			}
			
			if (ch==9)
			{	
				// Fixed vertex names that are looked up in the loaded graph.
				String a = "0";
				String b = "19";
				
				System.out.println("Min ab-Sep");
				
				Collection<Set<String>> minSep = alg.getABSeparators(g,a,b);
				System.out.println("Number of Min ab-Sep:"+ minSep.size());
				System.out.println(minSep);

			}
			
			if (ch==10)
			{	
								
				System.out.println("Chromatic Number:");
				
				t = System.currentTimeMillis();
				int nc = alg.ChromaticNumber(g);
				t = System.currentTimeMillis()-t;
				System.out.println(nc);
				System.out.println(printTime(t));	

			}

			if (ch==11)
			{
				// Switches Algos to directed graphs before the feedback vertex set work.
				alg.setGraphFactoy(DgraphFactory);
				
				Set<String> approx = alg.findGreedyFVS(g);
				System.out.println("Greedy approx (FVS):" + approx);
				System.out.println("Size:"+ approx.size());
				
				System.out.println(Tools.isAcyclic(g));
				
				
				// The copy is taken before the call so that the acyclicity check below uses the
				// graph as loaded.
				Graph<String, Integer> g_orig = Tools.copyDGraph(g);
				
				t = System.currentTimeMillis();
				S = alg.MaximumDirectedAcyclicSubset(g);
				System.out.println("MAS size:" + S.size());
				t = System.currentTimeMillis()-t;
				 
				// The complement of the acyclic subset; removing it from the copy and testing
				// acyclicity checks that the two sets split the vertices correctly.
				Set<String> FVS = new HashSet<String>(g_orig.getVertices());
				FVS.removeAll(S);				
												
				System.out.println("Size: "+S.size());
				System.out.println(S);
				System.out.println("Size: "+FVS.size());
				System.out.println(FVS);
				
				Tools.removeAllVertices(g_orig, FVS);
				
				System.out.println(Tools.isAcyclic(g_orig)+"\n");
								
				System.out.println(printTime(t));	
			}
			
			if (ch==12)
			{
				alg.setGraphFactoy(DgraphFactory);
			
				Set<String> approx = alg.findGreedyFVS(g);
				System.out.println("Greedy approx (FVS):" + approx.size());
				
				Set<ArrayList<String>> circuits = alg.EnumAllCircuitsTarjan(g);
				// Tracks the length of the longest enumerated circuit.
				int max = 0;
				for(ArrayList<String> l : circuits){
					if (l.size() > max)
						max = l.size();
				}	
				
				System.out.println("Nb of cycles:"+ circuits.size());
				System.out.println("Max size:"+ max);
			
				System.out.println();
				
				// Heuristic: for each circuit l, it gathers every other circuit sharing a vertex
				// with it and narrows s by successive intersections. When an intersection would be
				// empty, it adds the current s whole and restarts from l. Example: l={a,b,c} with
				// overlaps {b,c,d},{c,e} narrows s to {c}, which is added; if the second were
				// {a,e}, b and c are added and then a.
				Set<String> approxFVS = new HashSet<String>();
				ArrayList<Set<String>> inter;
				int i;
				for(ArrayList<String> l : circuits) {
					i=0;
					inter = new ArrayList<Set<String>>();
					for(ArrayList<String> h : circuits) {
						// l!=h compares references, so only the circuit object itself is skipped,
						// not other circuits that have the same vertices.
						if(l!=h && !Sets.intersection(new HashSet<String>(l),new HashSet<String>(h)).isEmpty()) {
							i++;
							inter.add(new HashSet<String>(h));
						}
						
					}
					Set<String> s = new HashSet<String>(l);
					Set<String> r = new HashSet<String>();
					for(Set<String> z : inter) {
						if(Sets.intersection(s,z).isEmpty()==false) {
							// Sets.intersection returns a view over s, so it is copied into r
							// before s is replaced; r is then cleared for reuse.
							Sets.intersection(s,z).copyInto(r);
							s = new HashSet<String>(r);
							r.clear();
						}
						else {
							approxFVS.addAll(s);
							s = new HashSet<String>(l);
							// s is nonempty here, because every z in inter meets l.
							Sets.intersection(s,z).copyInto(r);
							s = new HashSet<String>(r);
							r.clear();
						}
					}
					// s is never empty here for a nonempty circuit: either it is l itself or an
					// intersection with a circuit that meets l.
					approxFVS.add(s.iterator().next());
				}
				System.out.println("Approx: "+ approxFVS.size());
				
				// Removes the chosen vertices from g itself and prints whether the rest is
				// acyclic.
				Tools.removeAllVertices(g, approxFVS);
				System.out.println(Tools.isAcyclic(g));
			}

	}

	/**
	 * Formats a duration given in milliseconds.
	 */
	public static String printTime(long t)
	{
		String r ="";
		int div = 0;
		double tt = t;
		
		// Scales by 1000 once when strictly above 1000, e.g. 1500 gives 1.5 with div 1, printed
		// "1.5 s", while exactly 1000 stays "1000.0 ms".
		if (tt>1000.0)
		{
			tt = tt/1000.0;
			div++;
		}
			
		r = Double.toString(tt);
		switch (div)
		{
			case 0: r = r + " ms"; break;
			case 1: r = r + " s"; break;
		}
		// Minutes are appended only in the seconds case, e.g. 90000 gives "90.0 s (1.5 mins)".
		if ((div>=1)&&(tt >= 60.0))
		{
			tt = tt/60.0;
			r = r + " ("+tt+" mins)";
			
		}
		return r;
	}

	/**
	 * Every row is printed with the width of row 0, each value followed by a space and each row
	 * ended by a newline; an array with no rows gives "".
	 */
	public static String MtoString(int[][] M)
	 {
		String str="";
		for (int i=0; i<M.length; i++)
			{
			for (int j=0; j<M[0].length; j++)
				str = str + M[i][j]+" ";
			str = str  + "\n";
			}
		return str;
	}
}

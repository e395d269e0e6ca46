package VelbeVan;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class TGFconvert {

	public static void main(String[] args) {
		
		String folder_s = "./GenGraphs/temp/";
		String folder_t = "./GenGraphs/Prism/";
		
		String fname = "Prism_n";
		
		// Converts the files for n = 5, 10, 15 and 20.
		for(int n=5; n<=20; n+=5) {
			
			Graph<String, Integer> G = readTGF(folder_s+fname+n+".tgf");
			if(G != null)
				Tools.writeNet(G, folder_t+fname+n+".net");

		}
		
	}
	
	public static Graph<String, Integer> readTGF(String fname) {
		
		File f = new File(fname);
	
		BufferedReader lecteurAvecBuffer = null;
	
		Graph<String, Integer> G = new UndirectedSparseGraph<String, Integer>();
		
		try {
			// If opening fails the reader stays null, the first readLine below throws, and the
			// catch returns null.
			lecteurAvecBuffer = new BufferedReader(new FileReader(f));
		} 
		catch (FileNotFoundException exc) 			{
				System.err.println("Error opening file\n");
			    }
	
		ArrayList<String> V = new ArrayList<String>();

		int s,t;
	
		String ligne;
	
		try{
	    	
			// vertex lines come first, up to the "#" separator
			ligne = lecteurAvecBuffer.readLine();
			// The file must contain a "#" line. Otherwise readLine returns null and the catch
			// returns null, as it does for a malformed edge line.
			while(!ligne.equals("#")) { 	    	
				String v = ligne;
				V.add(v);
				G.addVertex(v);
				ligne = lecteurAvecBuffer.readLine();
			}
			
			int ne = 0;
	    	
			// edge lines: 1-based vertex indices
			ligne = lecteurAvecBuffer.readLine();
			while (ligne != null) {
	    		
				StringTokenizer tok = new StringTokenizer(ligne," ");
				// Indices are 1-based, e.g. "1 3" joins the first and third vertex lines.
				s = Integer.valueOf(tok.nextToken());
				t = Integer.valueOf(tok.nextToken());
				// With no vertex section, the index numbers themselves become the vertex names.
				if(!V.isEmpty())
					G.addEdge(ne,V.get(s-1), V.get(t-1));
				else
					G.addEdge(ne,Integer.toString(s),Integer.toString(t));

				ne++;
				
				ligne = lecteurAvecBuffer.readLine();
	    	
			}
	    	
		}
		catch(Exception e){System.err.println("Error reading: "+e+"\n"); G = null;}
		finally{
			try{ if(lecteurAvecBuffer != null) lecteurAvecBuffer.close(); }
			catch(Exception e){}
		}
		return G;
	}

}

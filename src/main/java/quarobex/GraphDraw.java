/*
 * Loads a Pajek .net graph through Tools.readNet, prints its vertex and edge counts, and shows it
 * in a Swing window with a Fruchterman-Reingold layout, toString vertex labels and a modal mouse,
 * where closing the window ends the program. getGraph stands apart from main and loads test.net
 * into an undirected sparse graph with PajekNetReader.
 */
package quarobex;

import VelbeVan.Tools;

import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.UndirectedSparseGraph;
import edu.uci.ics.jung.io.PajekNetReader;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;

import java.awt.Color;
import java.io.IOException;

import javax.swing.JFrame;

import org.apache.commons.collections15.FactoryUtils;

public class GraphDraw {
	
	public static void main(String[] args) throws IOException {
		Graph<String,Integer> g = Tools.readNet("GenGraphs/ER/ERgraph_n5p0.4.net");    
		
		JFrame jf = new JFrame();

        System.out.println(g.getVertexCount());
        System.out.println(g.getEdgeCount());

        // The FR layout computes vertex positions from the graph's structure, and the viewer draws
        // the graph at those positions.
        VisualizationViewer vv = new VisualizationViewer<String,Number>(new FRLayout(g));
        
        vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller<String>());
        
        final DefaultModalGraphMouse graphMouse = new DefaultModalGraphMouse<String,Number>();
        vv.setGraphMouse(graphMouse);
        // The viewer forwards key presses to the mouse, so the keyboard can switch the mouse
        // between its modes.
        vv.addKeyListener(graphMouse.getModeKeyListener());
		vv.setBackground(Color.white);

        jf.getContentPane().add(vv);
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack sizes the frame to the viewer's preferred size before it becomes visible.
        jf.pack();
        jf.setVisible(true);
		
        System.out.println("V size: "+g.getVertexCount());
        System.out.println("E size: "+g.getEdgeCount());
        System.out.println();
	}


    public static Graph getGraph() throws IOException {
    	PajekNetReader pnr = new PajekNetReader(FactoryUtils.instantiateFactory(Object.class));
    	Graph g = new UndirectedSparseGraph();
    	// load fills the graph passed in and does not build a new one, which is why g is created
    	// first.
    	pnr.load("test.net", g);
        return g;
    }    
}

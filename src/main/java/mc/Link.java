package mc;

/**
 * An edge of the state graph, labelled by its weight.
 */
public class Link {

	public int id;
	public int weight;

	public Link(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return Integer.toString(weight);
	}

}

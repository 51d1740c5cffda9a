// Stand-in for RecyclerView's LayoutManager (what an orientation helper measures).
package d5;

public class t_2 {
}

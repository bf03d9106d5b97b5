/*
 * Checks the graph-type catalogue in GraphTypeConverterAdapter. Every type and subtype pair it
 * lists is written into one Graph and read back, and the type list is edited by removing,
 * inserting and appending Type objects.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.Subtype;
import oracle.dss.graph.Type;

import org.junit.Test;

public class GraphTypeConverterAdapterTest
{
  @Test
  public void everyCatalogueEntryMapsToACodeAndBack()
  {
    GraphTypeConverterAdapter adapter = new GraphTypeConverterAdapter();
    Graph graph = new Graph();
    List<String> wrong = new ArrayList<String>();
    // The outer loop walks the adapter's types and the inner loop walks each type's subtypes.
    // Every pair is tried on the same Graph, and a mismatch is recorded instead of stopping the
    // test at the first one.
    for (Object t : adapter.getTypes())
    {
      Type type = (Type) t;
      for (Object s : type.subtypes)
      {
        Subtype subtype = (Subtype) s;
        adapter.setTypeAndSubtype(graph, new GraphTypeAndSubtype(type.id, subtype.id));
        GraphTypeAndSubtype back = adapter.getTypeAndSubtype(graph);
        // Each entry in wrong holds the subtype name, the graph code that was set and the pair
        // read back, so a failure shows the whole round trip.
        if (back.type != type.id || back.subtype != subtype.id)
          wrong.add(subtype.name + " -> " + graph.getGraphType() + " -> " + back.type + "/" + back.subtype);
      }
    }
    // Comparing with "[]" makes the failure message list every mismatched pair at once.
    assertEquals("[]", wrong.toString());
  }

  @Test
  public void removeTypeAndAddTypeChangeTheTypeList()
  {
    GraphTypeConverterAdapter adapter = new GraphTypeConverterAdapter();
    Type pie = adapter.getType(GraphTypeConverterAdapter.TYPE_PIE);
    adapter.removeType(GraphTypeConverterAdapter.TYPE_PIE);
    // Removing pie leaves 11 entries, so the catalogue starts with 12, the same count the
    // GraphType panel test expects in its list.
    assertEquals(11, adapter.getTypes().size());
    assertNull(adapter.getType(GraphTypeConverterAdapter.TYPE_PIE));

    // With two arguments, addType places pie relative to TYPE_BAR, and the assertion expects it at
    // index 1.
    adapter.addType(pie, GraphTypeConverterAdapter.TYPE_BAR);
    assertSame(pie, adapter.getTypes().elementAt(1));
    Type custom = new Type(99, "Custom", "images/bar.png", null, new Vector(), false, true);
    // The one-argument addType appends, so the custom Type becomes the last element.
    adapter.addType(custom);
    assertSame(custom, adapter.getTypes().lastElement());
  }
}

/*
 * Checks that the TimeAxis panel loads the graph's date format for each level into its combos and
 * that apply writes the chosen masks for month and time, while the year keeps YYYY and level 2
 * keeps AUTO.
 */
package oracle.dss.graph.gui;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import oracle.dss.graph.Graph;

import org.junit.Test;

public class TimeAxisTest
{
  @Test
  public void chosenMasksReachTheGraphAndTheOthersKeepTheirs()
  {
    Graph graph = new Graph();
    graph.setLocale(Locale.US);
    graph.setTimeAxisDateFormat(0, "YYYY");
    TimeAxis panel = new TimeAxis(graph);
    assertEquals(2, panel.m_yearComboBox.getSelectedIndex());     // YYYY

    panel.m_monthComboBox.setSelectedItem("Jan");      // Mon
    panel.m_timeComboBox.setSelectedItem("13:30");     // HH24:MI
    panel.apply();

    // Levels 1 and 3 take the masks behind the chosen sample texts.
    assertEquals("Mon", graph.getTimeAxisDateFormat(1));
    assertEquals("HH24:MI", graph.getTimeAxisDateFormat(3));
    assertEquals("YYYY", graph.getTimeAxisDateFormat(0));
    assertEquals("AUTO", graph.getTimeAxisDateFormat(2));
  }
}

/*
 * Runs PropertyHashtable.main with System.out captured and checks its output. It expects three
 * blank-line-separated sections, listing three properties, then two, then none, each under a title
 * line and a dashed line.
 */
package oracle.adfdtinternal.model.dvt.util.gui.context;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PropertyHashtableTest
{
  @Test
  public void mainPrintsThreePropertiesThenTwoThenNone() throws Exception
  {
    // The real stream is kept so that the finally block can put it back even if main throws.
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Autoflush with UTF-8, so that decoding the bytes with the same charset below reads them
    // exactly.
    System.setOut(new PrintStream(bytes, true, "UTF-8"));
    try
    {
      PropertyHashtable.main(new String[0]);
    }
    finally
    {
      System.setOut(out);
    }
    // Carriage returns are dropped so that the split works with either line ending; a blank line
    // separates the sections.
    String[] sections = bytes.toString("UTF-8").replace("\r", "").split("\n\n");
    assertEquals(3, sections.length);
    String[] first = sections[0].split("\n");
    // Two heading lines, the title and the dashes, plus one line for each of the three properties.
    assertEquals(2 + 3, first.length);
    assertEquals(true, (sections[0] + "\n").contains("Property1 My first property\n"));
    assertEquals(true, (sections[0] + "\n").contains("Property2 2\n"));
    assertEquals(true, (sections[0] + "\n").contains("Property3 true\n"));
    // The second section has one property fewer, and Property1 is the one expected to be gone.
    assertEquals(2 + 2, sections[1].split("\n").length);
    assertEquals(false, sections[1].contains("Property1 My"));
    assertEquals("Keys and Values (remove all Properties)\n---------------------------------------",
                 sections[2].trim());
  }
}

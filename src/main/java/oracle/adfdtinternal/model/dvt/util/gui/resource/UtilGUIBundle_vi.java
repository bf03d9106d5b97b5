/*
 * Supplies the Vietnamese-locale strings for the GUI utility bundle as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class when the requested locale is Vietnamese, then looks
 * each English key up in the table that getContents returns. Keys missing here fall back to the
 * parent bundle.
 */
package oracle.adfdtinternal.model.dvt.util.gui.resource;

import java.util.ListResourceBundle;

public class UtilGUIBundle_vi extends ListResourceBundle {

  public Object[][] getContents() {
    // Returns the shared static table itself. ListResourceBundle builds its key map from this
    // array, so each row must be a {key, value} pair with non-null entries. If a key appears
    // twice, the later row wins.
    return _resources;
  }

  /**
   * Some values carry placeholders that callers fill in. For example, "XofY" maps to "{0}/{1}", so
   * formatting it with MessageFormat and the arguments 3 and 7 gives "3/7".
   */
  static final Object[][] _resources = {
  
    {"Insert",            "&Che\u0300n"},
    {"Insert-S",            "C&he\u0300n"},
        {"Insert-R",            "Che\u0300&n"},
    {"ellipses",       "{0}..."},
    {"Orientation",    "H\u01b0\u01a1\u0301ng"},
    {"Automatic", "T\u01b0\u0323 \u0111\u00f4\u0323ng"},
    {"0 degree", "0 \u0111\u00f4\u0323"},
    {"90 degree", "90 \u0111\u00f4\u0323"},
    {"270 degree", "270 \u0111\u00f4\u0323"},

    {"Show Page Items",  "&Hi\u00ea\u0309n thi\u0323 mu\u0323c trang"},
    {"Page items:",      "&Mu\u0323c trang:"},
    {"Move to",       "Chuy\u00ea\u0309n \u0111\u00ea\u0301n {0}"},
    {"Move above",    "Chuy\u00ea\u0309n l\u00ean tr\u00ean"},
    {"Move below",    "Chuy\u00ea\u0309n xu\u00f4\u0301ng d\u01b0\u01a1\u0301i"},
    {"Move left",     "Chuy\u00ea\u0309n sang tra\u0301i cu\u0309a"},
    {"Move right",    "Chuy\u00ea\u0309n sang pha\u0309i cu\u0309a"},
    {"Swap with",     "Hoa\u0301n \u0111\u00f4\u0309i v\u01a1\u0301i"},
    {"Hide",             "\u00c2\u0309n"},
    {"Page",             "Trang"},
    {"Before",           "Tr\u01b0\u01a1\u0301c khi {0}"},
    {"Last",             "Cu\u00f4\u0301i c\u00f9ng"},
    {"Data Labels",    "Nha\u0303n d\u01b0\u0303 li\u00ea\u0323u"},

    {"crosstabLayoutDesc", 
"\u0110\u00ea\u0309 thay \u0111\u00f4\u0309i b\u00f4\u0301 cu\u0323c cu\u0309a ca\u0301c mu\u0323c trong ba\u0309ng ti\u0301nh, ha\u0303y nh\u00e2\u0301p va\u0300 ke\u0301o chu\u0301ng \u0111\u00ea\u0301n vi\u0323 tri\u0301 mong mu\u00f4\u0301n."},
    {"Row", "Ha\u0300ng"},
    {"Column", "C\u00f4\u0323t"},
    {"Measures", "Chi\u0309 s\u00f4\u0301"},
    {"Hide Duplicate Rows", "\u00c2\u0309n ha\u0300ng t&ru\u0300ng l\u0103\u0323p"},
    {"Show Details", "Hi\u00ea\u0309n thi\u0323 &chi ti\u00ea\u0301t"},
    {"Hide Details", "\u00c2\u0309n &chi ti\u00ea\u0301t"},
    {"Help",     "&Tr\u01a1\u0323 giu\u0301p"},
    {"Save",     "&L\u01b0u"},
    {"OK",        "\u0110\u00f4\u0300n&g y\u0301"},

    {"An application error has occured", "\u0110a\u0303 xa\u0309y ra l\u00f4\u0303i \u01b0\u0301ng du\u0323ng"},
// Error messages
    {"Exception chain",  "Chu\u00f4\u0303i &ngoa\u0323i l\u00ea\u0323:"},
    {"Stack trace",  "&Do\u0300 ti\u0300m ng\u0103n x\u00ea\u0301p:"},
    {"BIException Dialog", "H\u00f4\u0323p thoa\u0323i BIException"},
    {"XofY",  "{0}/{1}"},

  };

}

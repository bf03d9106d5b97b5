/*
 * Extends a font chooser pane with an orientation row of four toggle buttons (automatic, 0, 90 and
 * 270 degrees) and reports the choice as TEXT_ROTATION property changes. The constructor builds
 * the row inside a titled pane, installs it as the extra component and moves it to the parent's
 * center. User clicks reach itemStateChanged, which maps the source button to a ROTATE value and
 * fires it with the previous value kept in oldValue; setTextRotation selects a button from code.
 * setRotationButtonMask rebuilds the visible subset and records the mask, which getHelpContextID
 * combines with the inherited style, alignment and color masks to pick a help ID. setLocale
 * relabels the row from a reloaded bundle, and setCustomColorsEnabled switches custom palettes on
 * both inherited color choices.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

import oracle.adfdtinternal.model.dvt.util.help.HelpContext;
import oracle.bali.ewt.border.TitledPane;
import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.chooser.color.ColorGrid;
import oracle.bali.ewt.chooser.font.FontPane;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.model.TwoDModel;

public class BIFontPane extends FontPane implements ItemListener, HelpContext
{
    /**
     * The four toggle buttons share one ButtonGroup and this pane as their ItemListener; they stay
     * in the group even when setRotationButtonMask takes them off the bar.
     */
    protected JToggleButton auto              = null;
    protected JToggleButton rotate_0          = null;
    protected JToggleButton rotate_90         = null;
    protected JToggleButton rotate_270        = null;
    /**
     * Horizontal BoxLayout row that holds the buttons and 3-pixel spacers; setRotationButtonMask
     * empties and refills it.
     */
    protected JPanel        textRotationBar   = null;
    protected JLabel        rotationlabel;
    /**
     * TitledPane that wraps the label and bar; it is the component given to setExtraComponent, and
     * it is hidden when the button mask is zero.
     */
    protected TitledPane    pane              = null;
    /**
     * Last rotation value reported, sent as the old value of the next TEXT_ROTATION event; it
     * starts at 0, which equals ROTATE_AUTO.
     */
    protected int           oldValue;
    protected String m_strHelpContextID;
    /**
     * Only setRotationButtonMask changes this, so until it is called it stays 0 even though all
     * four buttons are shown, and getHelpContextID then treats every rotation button as absent.
     */
    protected int m_rotateMask = 0;
    /**
     * Loaded at construction with the default locale and replaced by updateResourceBundle when
     * setLocale runs.
     */
    private   ResourceBundle    rBundle        = ResourceBundle.getBundle( "oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle" );
    /**
     * Field initializers run only after super() returns, so while the superclass constructor runs
     * this is false and the rotation fields are still null; setLocale reads this flag.
     */
    private boolean m_bSuperCalled = false;
    
    /**
     * The property value representing the text rotation to be applied
     * to the text.  This will have a value that matches one of the static
     * ROTATE constants.
     */
    public static final String TEXT_ROTATION = "textRotation";

    /**
     * A button mask value for the Auto rotate button
     */
    public static final int    BUTTON_ROTATE_AUTO  = 1 << 0;
    /**
     * A button mask value for the 0 degree rotate button
     */
    public static final int    BUTTON_ROTATE_0     = 1 << 1;
    /**
     * A button mask value for the 90 degree rotate button
     */
    public static final int    BUTTON_ROTATE_90    = 1 << 2;
    /**
     * A button mask value for the 270 degree rotate button
     */
    public static final int    BUTTON_ROTATE_270   = 1 << 3;


    /**
     * A rotation value indicating that auto-rotation should be done
     */
    public static final int    ROTATE_AUTO         = 0;
    /**
     * A rotation value indicating that text should be rotated 0 degrees
     */
    public static final int    ROTATE_0            = 1;
    /**
     * A rotation value indicating that text should be rotated 90 degrees
     */
    public static final int    ROTATE_90           = 2;
    /**
     * A rotation value indicating that text should be rotated 270 degrees
     */
    public static final int    ROTATE_270          = 3;

    /**
     * Default constructor.
     */
    public BIFontPane()
    {
        super();
        m_bSuperCalled = true;
        
        // Both inherited color choices get the same ColorGrid palette that BIColorChoice installs.
        getFontBackgroundColorChoice().setColorPalette(ColorGrid.getColorPalette(2));    
        getFontColorChoice().setColorPalette(ColorGrid.getColorPalette(2));        
        
        // setExtraComponent places cm in a parent chosen by FontPane; the check below then moves
        // it.
        Component cm = _createTextRotationComponent ();
        setExtraComponent (cm);

        // instanceof is false for a null parent, so nothing is moved if FontPane did not attach cm
        // to a container.
        if (cm.getParent() instanceof Container)
        {
            // Re-position this new container into the center of the FontPane container.
            Container me = cm.getParent();
            me.remove (cm);
            // Container.add(String, Component) passes "Center" as the layout constraint, which a
            // BorderLayout parent reads as its center region; the remove before it takes cm out of
            // its old slot.
            me.add ("Center", cm);
        }
    }

    /**
     * Fires a textRotation property change when a rotation button
     * gets selected.
     */
    public void itemStateChanged (ItemEvent e)
    {
        // A switch inside the group delivers a DESELECTED event for the old button and a SELECTED
        // event for the new one; only SELECTED is handled, so each switch fires one property
        // change.
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            // Stays 0 (ROTATE_AUTO) when the source is auto; the literals 1, 2 and 3 equal
            // ROTATE_0, ROTATE_90 and ROTATE_270.
            int newValue = 0;

            if (e.getSource() == rotate_0)
            {
                newValue = 1;
            }
            else if (e.getSource() == rotate_90)
            {
                newValue = 2;
            }
            else if (e.getSource() == rotate_270)
            {
                newValue = 3;
            }

            // Example: with oldValue 0, clicking the 90 degree button fires textRotation 0 -> 2
            // and then stores 2. Component.firePropertyChange sends nothing when the two ints are
            // equal.
            firePropertyChange(TEXT_ROTATION, oldValue, newValue);
            oldValue = newValue;
        }
    }

    /**
     * Sets which rotate buttons are displayed.
     * A value of 0 means no rotation buttons will be displayed,
     * a mask of BUTTON_ROTATE_270, displays only 270 degree rotate button.
     * A mask of BUTTON_ROTATE_AUTO+BUTTON_ROTATE_0 displays auto and 0 degree buttons.
     * To display all buttons, set the mask to 
     * BUTTON_ROTATE_AUTO+BUTTON_ROTATE_0+BUTTON_ROTATE_90+BUTTON_ROTATE_270
     * @param buttonMask the mask of rotate buttons to show.
     */
    public void setRotationButtonMask(int buttonMask)
    {
        // Recorded before the rebuild so getHelpContextID sees the new mask.
        m_rotateMask = buttonMask;
        // Relies on the constructor having built textRotationBar; buttons are added back in a
        // fixed order whatever the order of the bits.
        textRotationBar.removeAll();

        if ((buttonMask & BUTTON_ROTATE_AUTO) != 0)
        {
            textRotationBar.add(auto);
            // A 3-pixel spacer follows each of the first three buttons. For example, a mask of
            // BUTTON_ROTATE_AUTO alone (1) leaves auto plus one trailing spacer, while the 270
            // button never gets one.
            textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
        }
        if ((buttonMask & BUTTON_ROTATE_0) != 0)
        {
            textRotationBar.add(rotate_0);
            textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
        }
        if ((buttonMask & BUTTON_ROTATE_90) != 0)
        {
            textRotationBar.add(rotate_90);
            textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
        }
        if ((buttonMask & BUTTON_ROTATE_270) != 0)
        {
            textRotationBar.add(rotate_270);
        }
        // Removed buttons keep their group membership and selection, so getTextRotation can still
        // report a rotation whose button is not shown.
        pane.setVisible(buttonMask != 0);
        // removeAll and add change the component tree, so the layout is revalidated for the new
        // button set.
        revalidate();
    }

    /**
     * Gets the rotation values represented by the active rotation button.
     *
     * @return One of the following rotation constants (ROTATE_AUTO, ROTATE_0, ROTATE_90, ROTATE_270)
     */
    public int getTextRotation()
    {
        // Checked in this order. When no button is selected, as after construction before any
        // setTextRotation call, the method falls through to ROTATE_AUTO.
        if (rotate_0.isSelected())
        {
            return ROTATE_0;
        }
        else if (rotate_90.isSelected())
        {
            return ROTATE_90;
        }
        else if (rotate_270.isSelected())
        {
            return ROTATE_270;
        }
        return ROTATE_AUTO;
    }

    /**
     * Set the preferred text rotation value and select that corresponding
     * rotation button.
     *
     * @param rotation the renderable string rotation value. Valid values are (ROTATE_AUTO, ROTATE_0, ROTATE_90, or ROTATE_270)
     */
    public void setTextRotation(int rotation)
    {
        // If setSelected changes a button's state, itemStateChanged runs first, fires the change
        // and updates oldValue. The assignment afterwards keeps oldValue in step even when the
        // button was already selected and no event fired. A value outside 0-3 matches no branch
        // and changes nothing.
        if (rotation == ROTATE_0)
        {
            rotate_0.setSelected(true);
            oldValue  = ROTATE_0;
        }
        if (rotation == ROTATE_90)
        {
            rotate_90.setSelected(true);
            oldValue  = ROTATE_90;
        }
        if (rotation == ROTATE_270)
        {
            rotate_270.setSelected(true);
            oldValue  = ROTATE_270;
        }
        if (rotation == ROTATE_AUTO)
        {
            auto.setSelected(true);
            oldValue  = ROTATE_AUTO;
        }
    }
    
    public String getHelpContextID()
    {
        // Returned when none of the combinations below matches.
        String strID = "oracle.dss.util.gui.BiFontPane";
        
        // Get these values so that we can quickly check which of the style checkboxes
        // and alignment boxes are displayed, so we can determine which help context
        // ID to return.
        int styleMask = getStyleButtonMask();
        int alignmentMask = getAlignmentButtonMask();
        int colorMask = getColorComponentMask();

        // The first branch whose bit pattern fully matches wins. Rotation bits come from
        // m_rotateMask, not from what the bar shows, and alignment bits 1 and 0x20 are never
        // tested. Example: styleMask 7, alignmentMask 14, colorMask 1 and m_rotateMask 0 fail A
        // (style bit 4 set), B (alignment bit 0x10 clear) and C (style bit 8 clear), then match D.
        if ( (styleMask & 1) != 0 && 
             (styleMask & 2) != 0 && 
             (styleMask & 4) == 0 && 
             (styleMask & 8) == 0 && 
             (alignmentMask & 2) != 0 &&
             (alignmentMask & 4) != 0 &&
             (alignmentMask & 8) != 0 &&
             (alignmentMask & 0x10) == 0 &&
             (alignmentMask & 0x40) == 0 &&
             (alignmentMask & 0x80) == 0 &&
             (alignmentMask & 0x100) == 0 &&
             (colorMask & 1) == 0 &&
             (colorMask & 2) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_AUTO) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_0) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_90) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_270) == 0 )
        {
            strID = "oracle.dss.util.gui.BiFontPane_A";
        }
        else if ( (styleMask & 1) != 0 && 
             (styleMask & 2) != 0 && 
             (styleMask & 4) != 0 && 
             (styleMask & 8) == 0 && 
             (alignmentMask & 2) != 0 &&
             (alignmentMask & 4) != 0 &&
             (alignmentMask & 8) != 0 &&
             (alignmentMask & 0x10) != 0 &&
             (alignmentMask & 0x40) == 0 &&
             (alignmentMask & 0x80) == 0 &&
             (alignmentMask & 0x100) == 0 &&
             (colorMask & 1) != 0 &&
             (colorMask & 2) != 0 &&
             (m_rotateMask & BUTTON_ROTATE_AUTO) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_0) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_90) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_270) == 0 )
        {
            strID = "oracle.dss.util.gui.BiFontPane_B";
        }            
        else if ( (styleMask & 1) != 0 && 
             (styleMask & 2) != 0 && 
             (styleMask & 4) != 0 && 
             (styleMask & 8) != 0 && 
             (alignmentMask & 2) != 0 &&
             (alignmentMask & 4) != 0 &&
             (alignmentMask & 8) != 0 &&
             (alignmentMask & 0x10) != 0 &&
             (alignmentMask & 0x40) == 0 &&
             (alignmentMask & 0x80) == 0 &&
             (alignmentMask & 0x100) == 0 &&
             (colorMask & 1) != 0 &&
             (colorMask & 2) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_AUTO) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_0) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_90) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_270) == 0 )
        {
            strID = "oracle.dss.util.gui.BiFontPane_C";
        }
        else if ( (styleMask & 1) != 0 && 
             (styleMask & 2) != 0 && 
             (styleMask & 4) != 0 && 
             (styleMask & 8) == 0 && 
             (alignmentMask & 2) != 0 &&
             (alignmentMask & 4) != 0 &&
             (alignmentMask & 8) != 0 &&
             (alignmentMask & 0x10) == 0 &&
             (alignmentMask & 0x40) == 0 &&
             (alignmentMask & 0x80) == 0 &&
             (alignmentMask & 0x100) == 0 &&
             (colorMask & 1) != 0 &&
             (colorMask & 2) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_AUTO) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_0) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_90) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_270) == 0 )
        {
            strID = "oracle.dss.util.gui.BiFontPane_D";
        }
        else if ( (styleMask & 1) != 0 && 
             (styleMask & 2) != 0 && 
             (styleMask & 4) != 0 &&
             (styleMask & 8) == 0 && 
             (alignmentMask & 2) != 0 &&
             (alignmentMask & 4) != 0 &&
             (alignmentMask & 8) != 0 &&
             (alignmentMask & 0x10) == 0 &&
             (alignmentMask & 0x40) == 0 &&
             (alignmentMask & 0x80) == 0 &&
             (alignmentMask & 0x100) == 0 &&
             (colorMask & 1) != 0 &&
             (colorMask & 2) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_AUTO) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_0) != 0 &&
             (m_rotateMask & BUTTON_ROTATE_90) != 0 &&
             (m_rotateMask & BUTTON_ROTATE_270) != 0 )
        {
            // Same as D except that it requires the 0, 90 and 270 buttons without auto.
            strID = "oracle.dss.util.gui.BiFontPane_E";
        }
        else if ( (styleMask & 1) != 0 && 
             (styleMask & 2) != 0 && 
             (styleMask & 4) != 0 &&
             (styleMask & 8) == 0 && 
             (alignmentMask & 2) == 0 &&
             (alignmentMask & 4) == 0 &&
             (alignmentMask & 8) == 0 &&
             (alignmentMask & 0x10) == 0 &&
             (alignmentMask & 0x40) == 0 &&
             (alignmentMask & 0x80) == 0 &&
             (alignmentMask & 0x100) == 0 &&
             (colorMask & 1) != 0 &&
             (colorMask & 2) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_AUTO) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_0) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_90) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_270) == 0 )
        {
            strID = "oracle.dss.util.gui.BiFontPane_F";
        }
        else if ( (styleMask & 1) != 0 && 
             (styleMask & 2) != 0 && 
             (styleMask & 4) != 0 &&
             (styleMask & 8) == 0 && 
             (alignmentMask & 2) == 0 &&
             (alignmentMask & 4) == 0 &&
             (alignmentMask & 8) == 0 &&
             (alignmentMask & 0x10) == 0 &&
             (alignmentMask & 0x40) == 0 &&
             (alignmentMask & 0x80) == 0 &&
             (alignmentMask & 0x100) == 0 &&
             (colorMask & 1) != 0 &&
             (colorMask & 2) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_AUTO) != 0 &&
             (m_rotateMask & BUTTON_ROTATE_0) != 0 &&
             (m_rotateMask & BUTTON_ROTATE_90) != 0 &&
             (m_rotateMask & BUTTON_ROTATE_270) != 0 )
        {
            strID = "oracle.dss.util.gui.BiFontPane_G";
        }
        else if ( (styleMask & 1) != 0 && 
             (styleMask & 2) != 0 && 
             (styleMask & 4) != 0 &&
             (styleMask & 8) == 0 && 
             (alignmentMask & 2) != 0 &&
             (alignmentMask & 4) != 0 &&
             (alignmentMask & 8) != 0 &&
             (alignmentMask & 0x10) == 0 &&
             (alignmentMask & 0x40) == 0 &&
             (alignmentMask & 0x80) == 0 &&
             (alignmentMask & 0x100) == 0 &&
             (colorMask & 1) != 0 &&
             (colorMask & 2) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_AUTO) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_0) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_90) != 0 &&
             (m_rotateMask & BUTTON_ROTATE_270) != 0 )
        {
            // Like E, but among the rotation buttons only 90 and 270 may be set.
            strID = "oracle.dss.util.gui.BiFontPane_H";
        }            
        else if ( (styleMask & 1) != 0 && 
             (styleMask & 2) != 0 && 
             (styleMask & 4) != 0 &&
             (styleMask & 8) == 0 && 
             (alignmentMask & 2) == 0 &&
             (alignmentMask & 4) == 0 &&
             (alignmentMask & 8) == 0 &&
             (alignmentMask & 0x10) == 0 &&
             (alignmentMask & 0x40) == 0 &&
             (alignmentMask & 0x80) == 0 &&
             (alignmentMask & 0x100) == 0 &&
             (colorMask & 1) != 0 &&
             (colorMask & 2) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_AUTO) == 0 &&
             (m_rotateMask & BUTTON_ROTATE_0) != 0 &&
             (m_rotateMask & BUTTON_ROTATE_90) != 0 &&
             (m_rotateMask & BUTTON_ROTATE_270) != 0 )
        {
            strID = "oracle.dss.util.gui.BiFontPane_I";
        }
        
        return strID;
    }

    public void setHelpContextID(String strHelpContextID)
    {
        m_strHelpContextID = strHelpContextID;
    }
    
    public void setLocale (Locale loc)
    {
        // The superclass updates first, so its own labels change even when the guard below returns
        // early.
        super.setLocale (loc);
        
        // Nothing to update until our constructor has created
        // the rotation components.
        if (!m_bSuperCalled)
        {
            return;
        }
        
        // The bundle is reloaded before the strings below are read, so they come from the new
        // locale.
        updateResourceBundle (loc);
        
        // Only auto carries text; the three angle buttons show icons, so their accessible names
        // are the only other strings to relocalize.
        auto.setText   (rBundle.getString("Automatic"));
        rotationlabel.setText (rBundle.getString("Orientation"));

        // Accessibility
        rotate_0.getAccessibleContext().setAccessibleName   (rBundle.getString("0 degree"));
        rotate_90.getAccessibleContext().setAccessibleName   (rBundle.getString("90 degree"));
        rotate_270.getAccessibleContext().setAccessibleName   (rBundle.getString("270 degree"));
    }

    /**
     * Utility method to use the locale to retrieve the proper resource bundle.
     */
    protected void updateResourceBundle (Locale loc)
    {
        //get the resources
        if (loc != null)
        {
            // ResourceBundle falls back through parent locales to the base bundle when there is no
            // exact match.
            rBundle = ResourceBundle.getBundle("oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle", loc);
        }
        else
        {
            // A null locale falls back to the JVM default locale.
            rBundle = ResourceBundle.getBundle("oracle.adfdtinternal.model.dvt.util.gui.resource.UtilGUIBundle");
        }
    }
    
    /** gets an image for the button
    */
    private ImageIcon _getImageIcon(String imageName)
    {
        // The image name is resolved against BIFontPane's class, so "images/..." paths are
        // relative to this package's resources.
        return  new ImageIcon(ImageUtils.getImageResource(BIFontPane.class, imageName));
    }

    private Component _createTextRotationComponent ()
    {
        //create components
        textRotationBar     = new JPanel();
        textRotationBar.setLayout(new BoxLayout(textRotationBar, BoxLayout.X_AXIS));
        textRotationBar.setBorder(new EmptyBorder(3,0,0,0));

        // During construction rBundle is the default-locale bundle from the field initializer;
        // setLocale replaces it later.
        auto            = new JToggleButton(rBundle.getString("Automatic"));       // NOI18N
        auto.setName("FontAutomaticToggleButton");
        
        rotate_0        = new JToggleButton();
        rotate_0.setName("FontRotate0ToggleButton");
        
        // Accessibility
        rotate_0.getAccessibleContext().setAccessibleName   (rBundle.getString("0 degree"));
        
        rotate_90       = new JToggleButton();
        rotate_90.setName("FontRotate90ToggleButton");
        
        // Accessibility
        rotate_90.getAccessibleContext().setAccessibleName   (rBundle.getString("90 degree"));
        
        rotate_270      = new JToggleButton();
        rotate_270.setName("FontRotate270ToggleButton");
        
        // Accessibility
        rotate_270.getAccessibleContext().setAccessibleName   (rBundle.getString("270 degree"));

        // Every button reports to this pane, so all clicks go through itemStateChanged.
        auto.addItemListener(this);
        rotate_0.addItemListener(this);
        rotate_90.addItemListener(this);
        rotate_270.addItemListener(this);

        rotate_0.setIcon(_getImageIcon("images/0_degrees.gif"));              // NOI18N
        rotate_90.setIcon(_getImageIcon("images/90_degrees.gif"));            // NOI18N
        rotate_270.setIcon(_getImageIcon("images/270_degrees.gif"));          // NOI18N

        // All four buttons are added, matching a full mask.
        textRotationBar.add(auto);
        textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
        textRotationBar.add(rotate_0);
        textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
        textRotationBar.add(rotate_90);
        textRotationBar.add(Box.createRigidArea(new Dimension(3,0)));
        textRotationBar.add(rotate_270);

        // The group allows at most one selected button; none is selected until a click or a
        // setTextRotation call.
        ButtonGroup group = new ButtonGroup();
        group.add(auto);
        group.add(rotate_0);
        group.add(rotate_90);
        group.add(rotate_270);

        rotationlabel = new JLabel(rBundle.getString("Orientation"));
	
        // Kept in pane so setRotationButtonMask can hide the whole titled section.
        pane =  new TitledPane(rotationlabel, textRotationBar);
		return pane;
    }

	/**
     * Sets if user defined custom colors can be created and added to the color choice palette. enabled.
     * Also, allow for editing of user defined colors.
     *
     */
    public void setCustomColorsEnabled (boolean enabled)
    {
		// Both color choices receive the same four settings: edit permission, a custom palette or
		// null, and visibility of the custom colors and edit controls.
		if (enabled)
        {
			getFontBackgroundColorChoice().setEditAllowed(true);
			// Each choice gets its own custom palette, sized from its own regular palette.
			getFontBackgroundColorChoice().setCustomColorPalette(_createCustomPalette(
					getFontBackgroundColorChoice()));
			getFontBackgroundColorChoice().getColorPalettePane().setCustomColorsVisible(true);
			getFontBackgroundColorChoice().getColorPalettePane().setEditVisible(true);
			
			getFontColorChoice().setEditAllowed(true);
			getFontColorChoice().setCustomColorPalette(_createCustomPalette(
					getFontColorChoice()));
			getFontColorChoice().getColorPalettePane().setCustomColorsVisible(true);
			getFontColorChoice().getColorPalettePane().setEditVisible(true);
        }
        else
        {
			getFontBackgroundColorChoice().setEditAllowed(false);
			// Passing null removes the custom palette.
			getFontBackgroundColorChoice().setCustomColorPalette(null);
			getFontBackgroundColorChoice().getColorPalettePane().setCustomColorsVisible(false);
			getFontBackgroundColorChoice().getColorPalettePane().setEditVisible(false);
			
			getFontColorChoice().setEditAllowed(false);
			getFontColorChoice().setCustomColorPalette(null);
			getFontColorChoice().getColorPalettePane().setCustomColorsVisible(false);
			getFontColorChoice().getColorPalettePane().setEditVisible(false);
        }
    }
    
    /**
     * Create a custom color palette that matches the layout of the
     * regular color palette associated with the specified color
     * chooser component.
     * 
     * @param color The color chooser component.
     * @return The custom color palette.
     */
    private TwoDModel _createCustomPalette (ColorChoice color)
    {
        // Read after the constructor installed the regular palette, so the column count matches
        // that palette.
        TwoDModel regularModel = color.getColorPalette();
        // The custom grid takes the regular palette's column count so the two line up; the second
        // argument is fixed at 2.
        ArrayTwoDModel customModel =
                new ArrayTwoDModel(regularModel.getColumnCount(), 2);
        
        return customModel;
    }
    
}

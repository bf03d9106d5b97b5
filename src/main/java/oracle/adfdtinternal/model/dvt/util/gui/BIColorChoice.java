package oracle.adfdtinternal.model.dvt.util.gui;

import java.awt.Color;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.chooser.color.ColorGrid;
import oracle.bali.ewt.model.TwoDModel;

public class BIColorChoice extends ColorChoice
{
    private TwoDModel     colorPalette = ColorGrid.getColorPalette(2);

    /**  
      * Surfaces a property change event if the same color is selected.  
      */
    public BIColorChoice ( )
    {
        super( );
        // Field initializers have run by now, so colorPalette is set here. The same model later
        // sizes the custom palette.
        setColorPalette( colorPalette );
    }

    public static final String PROPERTY_SELECTED_SAME_COLOR = "selectedColor";
    
    /**
     * Sets the color selected by the user in a ColorChoice bean
     *
     * @param c the color to set the bean to
     * @see ColorChoice#setSelectedColor
     */
    public void setSelectedColor( Color c )
    {
        // Always surface a property change even if the same color is selected
        // select the old color and the new for equality comparison
        
        Color oldColor  = getSelectedColor();
        
        super.setSelectedColor(c);
        
        Color newColor  = getSelectedColor();
        
        if( (oldColor == null)   ||
            (newColor == null)   ||
            (!oldColor.equals(newColor)) ){
            // Only fire here when the same color was selected again.
            return;
        }
        
        // The old value is passed as null because a property change whose old and new values are
        // equal and non-null is not delivered. The null forces the event out.
        firePropertyChange(PROPERTY_SELECTED_SAME_COLOR,null,newColor);
    }
 
    
    /**
     * Sets if user defined custom colors can be created and added to the color choice palette. enabled.
     * Also allows for editing of user defined colors.
     *
     */
    public void setCustomColorsEnabled( boolean enabled )
    {
       // Custom pane support is switched on either way. Only the palette and editing follow the
       // flag.
       setCustomColorPaneSupported(true);
       
        if( enabled )
        {
            setCustomColorPalette( ColorGrid.getDefaultCustomColorPalette(colorPalette) );
            setEditAllowed(true);
        }
        else
        {
            setCustomColorPalette(null);
            setEditAllowed(false);
        }
    }
}

package oracle.dss.dataView.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.adfdtinternal.model.dvt.util.gui.BIFontPane;
import oracle.bali.ewt.chooser.font.FontPreviewArea;
import oracle.dss.dataView.managers.ViewFormat;

public class FormatPreviewArea extends FontPreviewArea implements PropertyChangeListener{

    /**
     * <p>
     *	[ Constructs a preview text area in a format area.  The area will have an
     *	initial preview area, but it can be changed later.  If there is not a panel
     *  passed in as a parameter, an empty preview text is shown.
     *	]<p>
     * @param np an instance of BIFontPane.
     * @param np2 an instance of NumberFormatPanel.
     */
    public FormatPreviewArea (BIFontPane np, NumberFormatPanel np2) {
	super();

	m_fontPane = np;
	m_numberPanel = np2;

	//initialize the resource bundle
	if ( m_numberPanel != null ) { 
		if ( np2.getViewFormat() != null ) {
			updateResourceBundle(np2.getViewFormat().getLocale());
	    } 
	    else {
		  updateResourceBundle(np2.getLocale());
	    }

  	    m_sampleString = "-1234.5";
	    isDateFormat = false;
	    setPreviewText(m_sampleString);

		//add as a property listener
		m_numberPanel.addPropertyChangeListener(this);
	
		if ( m_numberPanel.getViewFormat() != null ) {
		    m_viewFormat = (ViewFormat)m_numberPanel.getViewFormat().clone();
		    m_numType = (int)m_viewFormat.getNumberType();
		    
			//set the number format
			setNegativeFormat(m_numberPanel.getNegativeFormat());
		}
		else {
	    	m_viewFormat = null;
		}
    }
	else {
	    m_sampleString = "";
	    updateResourceBundle(null);	    
	}

	updateText();
	if (m_fontPane != null) {
	    setFontPane(m_fontPane);
	}
	
	setPreferredSize(new Dimension(getPreferredSize().width, 
	    Integer.parseInt(rBundle.getString("FormatPreviewPanelHeight"))));	
    }

    /**
     * <p>
     *	[ Allows setting of the number format panel at a later time.
     *	]<p>
     * @param np an instance of NumberFormatPanel.
     */    
    public void setNumberFormatPanel (NumberFormatPanel np) {
	//remove the old panel as a listener
	if (m_numberPanel != null) {
	    m_numberPanel.removePropertyChangeListener(this);
	}

	m_numberPanel = np;

	if ( m_numberPanel != null ) { 
	    //initialize the resource bundle
	    if ( np.getViewFormat() != null ) {
	        updateResourceBundle(np.getViewFormat().getLocale());
	    } 
	    else {
	        updateResourceBundle(np.getLocale());
	    }

	    m_sampleString = "-1234.5";
	    isDateFormat = false;
	    setPreviewText(m_sampleString);
		
		//add as a property listener
		m_numberPanel.addPropertyChangeListener(this);
	
		if ( m_numberPanel.getViewFormat() != null ) {
		    m_viewFormat = (ViewFormat)m_numberPanel.getViewFormat().clone();
		    m_numType = (int)m_viewFormat.getNumberType();
		    
			//set the number format
			setNegativeFormat(m_numberPanel.getNegativeFormat());
		}
		else {
	    	m_viewFormat = null;
		}
    }
		
	updateText();
    }    


    public void updateText() {
	String value = "";

	//catch if there is no number panel
	if (m_viewFormat != null) {
	    double dValue = Double.parseDouble(m_sampleString);

		//handle a red negative value
	    if (dValue < 0 && negRed == true) {
		    super.setForeground(Color.red);
	    } else if (Color.red.equals(getForeground())) {
		    super.setForeground(m_fontPane != null ? m_fontPane.getFontColor() : null);
	    }
	
	    value = ((ViewFormat)m_viewFormat.clone()).DoubleToString(dValue);
	} 
	else {
	    value = m_sampleString;
	}

	setPreviewText(value);
    }
    
    /**
     * <p>
     *	[ Will update the text in the preview area based on property changes fired
     *	by the NumberFormatPanel.
     *	]<p>
     * @param e the property change event.
     */    
    public void propertyChange(PropertyChangeEvent e) {
	processEvent(e);
    }
    
    public void processEvent(PropertyChangeEvent e) {
	//get the name of the property that has been changed
	String propertyName = e.getPropertyName();
    if (e.getSource() == m_numberPanel) {
	  if(propertyName.equals("DecimalPlaces")) {
	    setDecimalPlaces(((Integer)e.getNewValue()).intValue());
	  }
	  else if(propertyName.equals("ThousandSeparator")) {
	    setThousandSeparator((Boolean)e.getNewValue());
	  }
	  else if(propertyName.equals("Scale")) {
	    setScale(((Boolean)e.getNewValue()).booleanValue());
	  }
	  else if(propertyName.equals("ScaleFactor")) {
	    setScaleSign(((Integer)e.getNewValue()).intValue());
	  }
	  else if(propertyName.equals("ScaleSign")) {
	    setScaleSignMarker(((Boolean)e.getNewValue()).booleanValue());
	  }
	  else if(propertyName.equals("NegativeNumberTypeChange")) {
	    setNegativeFormat(m_numberPanel.getNegativeFormat());
	    setNegativeRed(m_numberPanel.isNegativeRed());
	  }
	  else if(propertyName.equals("TypeChange")) {
	    int type = ((Integer)e.getNewValue()).intValue();
	    setNumberFormatType(type);
	    if ((type == 2) || (type == 3)) {
	        setNegativeRed(m_numberPanel.isNegativeRed());
	    }
	    else {
	        setNegativeRed(false);
	    }	
	  }    
	  else if(propertyName.equals("CustomTypeChange")) {
	    setNumberCustomType((String)e.getNewValue());
	  }
	  else if(propertyName.equals("DollarSign")) {
	    setDollarSign((String)e.getNewValue());
	  }	  
	  else if(propertyName.equals("PositiveFormat")) {
	    setPositiveFormat(((Integer)e.getNewValue()).intValue());
	  }	       
      else if(propertyName.equals("CurrencySymbolUsed")) {
	    setCurrencySymbolUsed(((Boolean)e.getNewValue()).booleanValue());
	  }
	}

	updateText();

    }

    /**
     * <p>
     *	[ Sets whether negative values are shown in red in the preview panel
     *	]<p>
     * @param red true to show negative values in red
     */
    public void setNegativeRed(boolean red) {
	//set the negative red
	negRed = red;
    }

    /**
     * <p>
     *	[ Will set the decimal places in the number format panel
     *	]<p>
     * @param numPlaces number of decimal places to show
     */    
    private void setDecimalPlaces(int numPlaces) {
	//set the number
	m_viewFormat.setDecimalDigit(numPlaces);

    }
    
    /**
     * <p>
     *	[ Will set the number format in the number format panel
     *	based on the thousands separator checkbox.
     *	]<p>
     * @param checked true if the separator is be shown.  
     */    
    private void setThousandSeparator(boolean checked) {
	//set the format

	//using the sep
	m_viewFormat.setThousandSeparatorUsed(checked);
	if (checked != true) {
	    m_viewFormat.setThousandSeparator(m_noThousandSeparator);
	} else {
	    m_viewFormat.setThousandSeparator(m_thousandSeparator);
	    }
    }
    
    /**
     * <p>
     *	[ Will set the number format in the preview panel and scale.
     *	]<p>
     * @param scale true to scale using the panel's scale factor, false for no scaling.
     */    
    private void setScale(boolean scale) {
        //set the scale
        m_viewFormat.setScaleFactorUsed(scale);

        if (scale == false) {
            m_viewFormat.setScaleFactor(0);
        }
        else {
            //set the scale number
            setScaleSign(m_numberPanel.getScaleFactor());
        }
    }

    /**
     * <p>
     *	[ Will set the number format in the preview panel and scale based on
     *	the factor.
     *	]<p>
     * @param scale 0 (not scaled), 1 (scaled down by 1000),  2 (scaled down by 1000000),
     * 3 (scaled down by 1000000000), 4 (scaled down by 1000000000000), and
     * 5 (scaled down by 10000000000000000).
     */    
    private void setScaleSign(int scale) {
        m_viewFormat.setScaleFactor(scale);                  
        // update the scale marker
        setScaleSignMarker(m_numberPanel.isShowScaleMark());
    }
    
    /**
     * <p>
     *	[ Will set the number format in the preview panel and scale based on
     *	the scale marker.
     *	]<p>
     * @param scale false is not to show the scale marker, true to show it.
     */    
    private void setScaleSignMarker(boolean scale) {
        //use the sign to set the number format
        switch(m_viewFormat.getScaleFactor()) {
            case 1: //thousands
                    if (scale == true) {
                        m_viewFormat.setScaleDownThousands(
                            rUtilBundle.getString("K"));
                    }
                    else {
                        m_viewFormat.setScaleDownThousands("");   
                    }
                    break;
            case 2: //millions
                    if (scale == true) {
                        m_viewFormat.setScaleDownMillions(
                            rUtilBundle.getString("M"));
                    }
                    else {
                        m_viewFormat.setScaleDownMillions("");
                    }
                    break;
    	    case 3: //billions
                    if (scale == true) {
                        m_viewFormat.setScaleDownBillions(
                            rUtilBundle.getString("B"));
                    }
    	            else {
                        m_viewFormat.setScaleDownBillions("");
                    }
                    break;            
            case 4: //trillions
                    if (scale == true) {
                        m_viewFormat.setScaleDownTrillions(
                            rUtilBundle.getString("T"));
                    }
                    else {
                        m_viewFormat.setScaleDownTrillions("");
                    }
                    break;             
            case 5: //quadrillions
                    if (scale == true) {
                        m_viewFormat.setScaleDownQuadrillions(
                            rUtilBundle.getString("Q"));
                    } 
                    else {
                        m_viewFormat.setScaleDownQuadrillions("");
                    }           
                    break;
        }
    }

    /**
     * <p>
     *	[ Will set the number format in the preview panel depending on if it is a 
     *	$ type or general type.
     *	]<p>
     * @param nf the subtype of negative number
     */    
    private void setNegativeFormat(int nf) {
        //based on the type, set the negative format
        //need to distinguish between currency and number
	if (m_numType == 0) {
	    m_viewFormat.setNegNumFmt(nf);
	}
	else {
	    if (m_numType == 1) {
		m_viewFormat.setNegCurFmt(nf);
	    }
	}
    }

    /**
     * <p>
     *	[ Will set the category (general, number, currency, percentage, and custom)
     *	]<p>
     * @param type the category type Value
     */    
    private void setNumberFormatType(int type) {
        switch(type) {
            case 0: //general
                m_viewFormat = new ViewFormat();
		m_viewFormat.setLocale(super.getLocale());
                break;
            case 1: //default
    	    	m_viewFormat = new ViewFormat(m_numberPanel.getDefaultFormat(), 1);
    	    	m_viewFormat.setLocale(super.getLocale());
		break;
            case 2: //number
	        m_viewFormat = new ViewFormat();
		m_viewFormat.setLocale(super.getLocale());
		    m_viewFormat.setNumberType(0);
		    m_numType = 0;

    		    //the the decimal places
		    setDecimalPlaces(m_numberPanel.getDecimalPlaces());
		    //set if the thousand separator
		    setThousandSeparator(m_numberPanel.isShowThousandSeparator());
		    //set the scale
		    setScale(m_numberPanel.isScale());
		    //set the negative number format
		    setNegativeFormat(m_numberPanel.getNegativeFormat());
		break;
            case 3: //currency
	        m_viewFormat = new ViewFormat();
		m_viewFormat.setLocale(super.getLocale());	    	    
		    m_viewFormat.setNumberType(1);
		    m_numType = 1;
		
		    //set if the dollar sign is used
    		    setCurrencySymbolUsed(m_numberPanel.isShowCurrencySymbol());
		    //the the decimal places
		    setDecimalPlaces(m_numberPanel.getDecimalPlaces());
		    //set if the thousand separator
		    setThousandSeparator(m_numberPanel.isShowThousandSeparator());
		    //set the scale
		    setScale(m_numberPanel.isScale());
		    //set the negative number format
		    setNegativeFormat(m_numberPanel.getNegativeFormat());
		break;
            case 4: //percentage
	        m_viewFormat = new ViewFormat();
		m_viewFormat.setLocale(super.getLocale());	    
		    m_viewFormat.setNumberType(2);
		    m_numType = 2;

		    //the the decimal places
		    setDecimalPlaces(m_numberPanel.getDecimalPlaces());
		break;
            case 5: //custom
	    	setNumberCustomType(m_numberPanel.getCurrentCustomPatternString());
		break;
            case 6: //base the format on an existing object
    	    	m_viewFormat = new ViewFormat();
    	    	m_viewFormat.setLocale(super.getLocale());	    	    		
	    	break;		
	}
    }          

    /**
     * <p>
     *	[ Will set the format string of the custom format
     *	]<p>
     * @param nf the format String
     */    
    private void setNumberCustomType(String nf) {
	try{
	    m_viewFormat = new ViewFormat(nf, 1);
            m_viewFormat.setLocale(super.getLocale());
	}
	catch (Exception e) {
	    //invalid pattern is ignored
	}
   
    }

    /**
     * <p>
     *	[ Will set the $ sign to the data
     *	]<p>
     * @param sign the currency symbol
     */    
    private void setDollarSign(String sign) {
        //set the currency symbol
        m_viewFormat.setCurrencySymbol(sign);
	m_viewFormat.setCurrencySymbolUsed(true);    
        m_viewFormat.setNumberType(1);
        m_numType = 1;
	    
        updateText();
    }

    /**
     * <p>
     *	[ Position the $ or currency symbol
     *	]<p>
     * @param position index position to put the $ sign in
     */    
    private void setPositiveFormat(int position) {
        //based on position, put in $
        m_viewFormat.setPosCurFmt(position);    
        
        updateText();
    }


    /**
     * <p>
     *	[ Set if the currency symbol is to be used or not.
     *	]<p>
     * @param used true for using the $, false otherwise
     */    
    private void setCurrencySymbolUsed(boolean used) {
        //set if the $ sign is to be used
        m_viewFormat.setCurrencySymbolUsed(used);    	    
        if (used == true) {
            setDollarSign(m_numberPanel.getDollarSign());                  
        }
        else {
    	    setDollarSign("");
        }
        
        updateText();
    }

    /**
     * <p>
     *	[ Will set the Oracle date format of the data
     *	]<p>
     * @param newFormat the new format String
     */    
    private void setDateFormatChanged(String newFormat) {
        if(m_viewFormat == null) {
	    m_viewFormat = new ViewFormat();
        }
	
	m_viewFormat.setOracleDateFormat(newFormat);
    }



    /**
     * <p>
     * [ Updates the resource bundles based on the locale
     * ]<p>
     * @param loc an instance of locale that represents the locale
     */          
    private void updateResourceBundle(Locale loc) {
	if (loc != null) {
	    rBundle = ResourceBundle.getBundle(
		    "oracle.dss.dataView.gui.resource.DataviewGUIBundle", loc);
	    rUtilBundle = ResourceBundle.getBundle(
		    "oracle.dss.util.resource.UtilBundle", loc);
	}
	else {
	    rBundle = ResourceBundle.getBundle(
		    "oracle.dss.dataView.gui.resource.DataviewGUIBundle");
	    rUtilBundle = ResourceBundle.getBundle(
		    "oracle.dss.util.resource.UtilBundle");
	}	
    }

    /**
     * <p>
     * [ Sets the locale value
     * ]<p>
     * @param loc an instance of locale that represents the locale
     */              
    public void setLocale(Locale loc) {
	super.setLocale(loc);

	//need to get the correct resource bundles
	updateResourceBundle(loc);

	if (m_viewFormat != null) {
	    m_viewFormat.setLocale(loc);
    }

    }
    
    private ViewFormat m_viewFormat = null;
    private String m_sampleString;
    private ResourceBundle rBundle = null;
    private ResourceBundle rUtilBundle = null;
    private int m_numType = 0;
    private boolean negRed = false;
    private boolean isDateFormat = false;
    private char m_thousandSeparator = '0';
    private char m_noThousandSeparator = '\u0000';

    protected NumberFormatPanel m_numberPanel = null;
    protected BIFontPane m_fontPane = null;
}

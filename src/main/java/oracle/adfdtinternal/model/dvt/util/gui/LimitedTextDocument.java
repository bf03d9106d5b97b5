/*
 * Caps a plain text document at maxCharLimit characters, which is 1024 unless a positive size is
 * given. insertString passes any insert that fits. When an insert would overflow an empty
 * document, it keeps the first maxCharLimit characters, trimmed back to the last space or, if the
 * constructor got a token list, to a token boundary. When the document already holds text, an
 * overflowing insert is dropped. Every overflow beeps.
 */
package oracle.adfdtinternal.model.dvt.util.gui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A Document that has a size limit (1024 characters by default).
 * <p>
 * When text that would exceed the limit is inserted into an empty document,
 * it is cut at the limit, preferably at the last token or space; otherwise
 * nothing is inserted. In both cases a beep sounds.
 */
public class LimitedTextDocument extends PlainDocument 
{
  public LimitedTextDocument()
  {
    this(0 , null);  
  }
  
  public LimitedTextDocument(int size)
  {
    this(size , null);
  }

  /**
   * Unlike the constructor, this accepts any value, including 0 or negatives.
   */
  public void setSize(int size)
  {
    maxCharLimit = size;
  }
      
  public int getSize()
  {
    return maxCharLimit;
  }

  public LimitedTextDocument(int size, String[] token)
  {
    // A size of 0 or less keeps the 1024 default.
    if(size > 0)
      maxCharLimit = size;
      
    tokenList = token;                            
  }
  
  public void insertString(int offs, String text, AttributeSet a) throws BadLocationException 
  {
		
    int length;
    int index = 0;
    int lastTokenIndex = -1;
    int tokenLength = 0;
    // Null or empty text changes nothing.
    if (text == null || text.equals(""))
    {
        return;
    }
    else
    {
        length = getLength() + text.length();
  		
        if (length <= maxCharLimit)
        {
            super.insertString(offs,text,a);
        }
        else
        {
            // The document is empty here, so text is longer than maxCharLimit and
            // charAt(maxCharLimit) below is in range.
            if(getLength() == 0)
            {
                String maxStr = text.substring(0,maxCharLimit);
                if(tokenList != null)
                {
                    // Finds the latest position of any token in the kept prefix, together with
                    // that token's length.
                    for(int i=0; i<tokenList.length;i++)
                    {
                        String tokenStr = tokenList[i];
                        index = maxStr.lastIndexOf(tokenStr);
                        if(index > lastTokenIndex)
                        {
                            lastTokenIndex = index;
                            tokenLength = tokenStr.length();
                        }
                    }
                    if(lastTokenIndex == -1)
                    {                        
                        // If the character just past the cut is a space, the cut already ends a
                        // word and is kept; otherwise the text is cut at the last space. With
                        // limit 10, the text 'hello world again' gives the prefix 'hello worl',
                        // which becomes 'hello'.
                        if(text.charAt(maxCharLimit) != ' ')
                        {
                            index = maxStr.lastIndexOf(' ');
                            if(index != -1)
                                maxStr = maxStr.substring(0,index);
                        }
                    }
                    else
                    {
                        if(text.charAt(maxCharLimit) != ' ')
                        {
                            index = maxStr.lastIndexOf(' ');
                            if(index != -1)
                            {
                                // Cuts at whichever comes later, the last space or the end of the
                                // last token. With tokens {','}, limit 5 and 'aa,bbbbbbb', the
                                // prefix 'aa,bb' has no space and becomes 'aa,'.
                                if(index > lastTokenIndex)
                                    maxStr = maxStr.substring(0,index);
                                else
                                    maxStr = maxStr.substring(0,
                                        lastTokenIndex + tokenLength);                               
                            }
                            else
                                maxStr = maxStr.substring(0,
                                                lastTokenIndex + tokenLength);                            
                        }
                    }
                }
                else
                {
                    if(text.charAt(maxCharLimit) != ' ')
                    {
                        index = maxStr.lastIndexOf(' ');
                        if(index != -1)
                            maxStr = maxStr.substring(0,index);
                    }
                }
                
                super.insertString(offs,maxStr,a);
            }        
		
            // Beeps whether the text was trimmed or dropped.
            Toolkit.getDefaultToolkit().beep();
        }
    }    
  }	
  
  private int maxCharLimit = 1024;
  private String[] tokenList;
}

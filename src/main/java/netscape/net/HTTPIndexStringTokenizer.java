package netscape.net;

/**
 * Splits a line on single spaces and strips one pair of surrounding double quotes from each token.
 */
public class HTTPIndexStringTokenizer
{
  protected String theString;

  public HTTPIndexStringTokenizer(String theLine)
  {
    theString = theLine;
  }

  /**
   * Returns "" once the input is used up; two adjacent spaces yield an empty token. Quoted tokens
   * containing spaces are not kept together: "\"a b\"" gives "\"a" then "b\"".
   */
  public String nextToken()
  {
    int index;
    String ret = "";

    if (theString.length() == 0)
      return ret;

    index = theString.indexOf(" ");

    if (index == -1)
    {
      ret = theString;
      theString = "";
    }
    else
    {
      ret = theString.substring(0, index);

      try
      {
        theString = theString.substring(index + 1);
      }
      catch (StringIndexOutOfBoundsException e)
      {
        theString = "";
      }
    }

    // A token of one double quote alone is kept as it is: it has no pair to strip.
    if (ret.length() > 1)
      if ( (ret.charAt(0) == '"') && (ret.charAt(ret.length()-1) == '"') )
      {
        ret = ret.substring(1, ret.length()-1);
      }

    return ret;
  }
}

/*
 * Holds one field and its value; addValue appends further values after ", ", so "a" then "b" gives
 * "a, b".
 */
package netscape.net;

public class HTTPHeader
{

  protected String field, value;

  public HTTPHeader(String theField, String theValue)
  {
    field = theField;
    value = theValue;
  }

  public void addValue(String theValue)
  {
    value = value.concat(", ");
    value = value.concat(theValue);
  }

  public String getField()
  {
    return field;
  }

  public String getValue()
  {
    return value;
  }
}

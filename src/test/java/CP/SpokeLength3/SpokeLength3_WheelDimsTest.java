/*
 * Tests the validation and rounding rules directly on a wheel record, without the applet. wheel
 * builds a baseline with a 600 rim, 38 flanges, offsets 35 and 17, three crossings, and 32 front
 * or 16 and 16 rear spokes; the front one passes. Each test changes fields, then check runs the
 * front or rear validator and reads the single reported warning.
 */
package CP.SpokeLength3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The validation rules and rounding that the computed results rest on. */
public class SpokeLength3_WheelDimsTest {

  static SpokeLength3_WheelDims wheel(boolean front) {
    SpokeLength3_WheelDims d = new SpokeLength3_WheelDims();
    d.isFront = front;
    d.rimDiam = 600;
    d.flgDiaND = d.flgDiaDS = 38;
    d.flgOfsND = 35;
    d.flgOfsDS = 17;
    d.spkNumND = front ? 32 : 16;
    d.spkNumDS = 16;
    d.crsNumND = d.crsNumDS = 3;
    return d;
  }

  static String check(SpokeLength3_WheelDims d) {
    // An empty result means no rule failed.
    char[] out = new char[80];
    if (d.isFront) d.ValidateFrontDims(out); else d.ValidateRearDims(out);
    return SpokeLength3_AppletTest.str(out);
  }

  @Test
  public void firstFailingRuleWinsAndNaNIsRejected() {
    SpokeLength3_WheelDims d = wheel(true);
    assertEquals("", check(d));
    // Only the first failing rule is reported: with rim 700 and 33 spokes the odd count wins over
    // the unusual rim, a bad flange offset wins over both, and a NaN rim wins over all.
    d.rimDiam = 700;
    d.spkNumND = 33;
    assertEquals("Number of spokes must be even", check(d));
    d.flgOfsND = -1;
    assertEquals("Invalid number format in flange offset length", check(d));
    d.rimDiam = Double.NaN;
    assertEquals("Invalid number format in rim diameter", check(d));
    d = wheel(false);
    // With angle mode on, NaN in the drive-side angle is reported as a format error.
    d.hasAngle = true;
    d.spkAngND = 67.5;
    d.spkAngDS = Double.NaN;
    assertEquals("Invalid number format in DS angle specification", check(d));
  }

  @Test
  public void spokeCountAndCrossingLimits() {
    SpokeLength3_WheelDims d = wheel(true);
    // 34 is even but not a multiple of four, which only radial spoking allows, so zero crossings
    // clears the warning.
    d.spkNumND = 34;
    assertEquals("Spoke-num must divide by four unless spoking is radial", check(d));
    d.crsNumND = 0;
    assertEquals("", check(d));
    d = wheel(true);
    // Four crossings pass and five are rejected; on the rear the drive side has the same limit,
    // and one crossing there is too close to radial.
    d.crsNumND = 4;
    assertEquals("", check(d));
    d.crsNumND = 5;
    assertEquals("Crossings too high: worse than tangential", check(d));
    d = wheel(false);
    d.crsNumDS = 5;
    assertEquals("DS Crossings too high: worse than tangential", check(d));
    d.crsNumDS = 1;
    assertEquals("Drive-side spokes too close to radial", check(d));
    d = wheel(false);
    // A non-drive count of 15 is odd, which only radial spoking permits.
    d.spkNumND = 15;
    assertEquals("ND Spoke-num must be even unless spoking is radial", check(d));
  }

  @Test
  public void rearOffsetAndFlangeRules() {
    SpokeLength3_WheelDims d = wheel(false);
    // 9 is over the offset limit but 8 passes, so the next rule, a drive-side flange offset of 16,
    // reports.
    d.offset = 9;
    assertEquals("Offset value seems too high", check(d));
    d.offset = 8;
    d.flgOfsDS = 16;
    assertEquals("Unusual DS flange offset: are you sure?", check(d));
  }

  @Test
  public void zeroNippleSkipsNippleWarnings() {
    SpokeLength3_WheelDims d = wheel(true);
    assertEquals("", check(d));
    // With nipple length and protrusion left at zero the nipple checks are skipped; once set,
    // length 6 is unusual, protrusion 3 is too short, and protrusion 13 over length 12 is
    // impossible.
    d.nipLeng = 6;
    d.nipProt = 5;
    assertEquals("Unusual nipple length: are you sure?", check(d));
    d.nipLeng = 12;
    d.nipProt = 3;
    assertEquals("Very short nipple protrusion: are you sure?", check(d));
    d.nipProt = 13;
    assertEquals("Nipple cannot protrude more than overall length", check(d));
  }

  @Test
  public void roundingIsHalfUp() {
    char[] out = new char[20];
    // Rounding is half up: 0.25 gives .3 with no leading zero, and -7.5 rounds up to -7 rather
    // than away from zero.
    SpokeLength3.RoundToOneDigit(12.34, out);
    assertEquals("12.3", SpokeLength3_AppletTest.str(out));
    SpokeLength3.RoundToOneDigit(0.25, out);
    assertEquals(".3", SpokeLength3_AppletTest.str(out));
    SpokeLength3.RoundToInteger(7.5, out);
    assertEquals("8", SpokeLength3_AppletTest.str(out));
    SpokeLength3.RoundToInteger(-7.5, out);
    assertEquals("-7", SpokeLength3_AppletTest.str(out));
  }
}

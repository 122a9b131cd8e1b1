/*
 * Holds one wheel's rim, nipple and per-side hub and spoking measurements and checks them, writing
 * one message into a caller-supplied char buffer. Each validator is a single if/else-if chain, so
 * only the first failing test reports. Tests run in a set order: unparsed fields first, then hard
 * errors, then "are you sure?" warnings. An empty message means nothing was flagged. The front
 * check reads only the ND side. The rear check also reads the DS side and the rim offset.
 */
package CP.SpokeLength3;

import CP.CPJrts.CPJrts;
import CP.CPJrts.XHR;

/**
 * A mutable bag of package-visible primitive fields, filled in by other code and then validated in
 * place.
 */
public final
class SpokeLength3_WheelDims
{
	/**
	 * hasAngle picks how spoking is described: the validators check crsNum* only when it is false
	 * and spkAng* only when it is true. The validators treat -1 as "did not parse" for the int
	 * counts and for flgOfs*, nipProt and nipLeng. For the other doubles, any value that is not >=
	 * 0 counts as unparsed, which includes NaN. rimERD and isFront are copied but read by neither
	 * validator.
	 */
	double		rimDiam
	;	double		offset
	;	double		nipProt
	;	double		nipLeng
	;	double		rimERD
	;	boolean		isFront
	;	boolean		hasAngle
	;	double		flgDiaND
	;	double		flgOfsND
	;	int		spkNumND
	;	int		crsNumND
	;	double		spkAngND
	;	double		flgDiaDS
	;	double		flgOfsDS
	;	int		spkNumDS
	;	int		crsNumDS
	;	double		spkAngDS
	;

//	public instance methods -- jrts plumbing
	////////////////////////////////////////

	public void
	__copy__(
		  SpokeLength3_WheelDims	rhs
		)
	{
		// All fields are primitives, so after this call the two objects share no state. A null rhs
		// throws NullPointerException on the first read.
		isFront	= rhs.isFront
		;	hasAngle= rhs.hasAngle
		;	rimDiam	= rhs.rimDiam
		;	offset	= rhs.offset
		;	nipProt	= rhs.nipProt
		;	nipLeng	= rhs.nipLeng
		;	rimERD	= rhs.rimERD
		;	spkNumND= rhs.spkNumND
		;	spkNumDS= rhs.spkNumDS
		;	crsNumND= rhs.crsNumND
		;	crsNumDS= rhs.crsNumDS
		;	spkAngDS= rhs.spkAngDS
		;	spkAngND= rhs.spkAngND
		;	flgDiaDS= rhs.flgDiaDS
		;	flgDiaND= rhs.flgDiaND
		;	flgOfsND= rhs.flgOfsND
		;	flgOfsDS= rhs.flgOfsDS
		;
	}

	static
	void
	MkMsg$ValidateFrontDims(
		  XHR	_XHR_
		, char []	msg	
		, char []	fld	
		, char []	out	
		)
	{
		// The prefix and field name are joined into one String before being written into out. For
		// example, "Invalid number format in " and "rim diameter" give "Invalid number format in
		// rim diameter".
		CPJrts.JavaStrToFixChr(
			out
		, CPJrts.ArrArrToString( msg , fld )
		);
	}

	// Range checks are written as negated comparisons so that NaN values are reported too.
	final
	void
	ValidateFrontDims(
		char []	out
		)
	{
		// The ND fields are checked alone, as the front wheel's one side. Spoke parity is tested
		// with bit masks. With 34 spokes, 34 & 1 is 0, so the count passes as even. But 34 & 3 is
		// 2, so 34 spokes are rejected unless crsNumND is 0 (radial). The crossing limit is
		// spkNumND >> 3, so 32 or 36 spokes allow at most 4 crosses. Nipple length and protrusion
		// both equal to 0 give an empty message, which skips the nipple range warnings. Because
		// the chain stops at the first match, a rim-size warning hides any later flange or nipple
		// warning.
		if( ! ( rimDiam >= 0 ) )
		MkMsg$ValidateFrontDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "rim diameter" )
			, out	
			)
		;
		else if( ! ( flgDiaND >= 0 ) )
		MkMsg$ValidateFrontDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "flange diameter" )
			, out	
			)
		;
		else if( spkNumND == -1 )
		MkMsg$ValidateFrontDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "spoke number" )
			, out	
			)
		;
		else if( ! hasAngle && crsNumND == -1 )
		MkMsg$ValidateFrontDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "spoke cross-number" )
			, out	
			)
		;
		else if( flgOfsND == -1 )
		MkMsg$ValidateFrontDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "flange offset length" )
			, out	
			)
		;
		else if( nipProt == -1 )
		MkMsg$ValidateFrontDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "nipple protrusion" )
			, out	
			)
		;
		else if( nipLeng == -1 )
		MkMsg$ValidateFrontDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "nipple overall length" )
			, out	
			)
		;
		else if( hasAngle && ! ( spkAngND >= 0 ) )
		MkMsg$ValidateFrontDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "angle specification" )
			, out	
			)
		;
		else if( nipProt > nipLeng )
			CPJrts.JavaStrToFixChr(
				out
			, "Nipple cannot protrude more than overall length" 
			)
		;
		else if( ( spkNumND & 1 ) != 0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Number of spokes must be even" 
			)
		;
		else if( ( spkNumND & 3 ) != 0 && crsNumND != 0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Spoke-num must divide by four unless spoking is radial" 
			)
		;
		else if( rimDiam > 620.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual rim diameter: are you sure?"
			)
		;
		else if( rimDiam < 450.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual rim diameter: are you sure?"
			)
		;
		else if( flgDiaND > 70.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual flange diameter: are you sure?"
			)
		;
		else if( flgDiaND < 25.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual flange diameter: are you sure?"
			)
		;
		else if( flgOfsND > 40.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual flange offset: are you sure?"
			)
		;
		else if( ! ( flgOfsND >= 30.0 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual flange offset: are you sure?"
			)
		;
		else if( ! hasAngle && crsNumND > ( spkNumND >> 3 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "Crossings too high: worse than tangential"
			)
		;
		else if( hasAngle && spkAngND > 85 )
			CPJrts.JavaStrToFixChr(
				out
			, "Spoke angle too high: close to tangential" 
			)
		;
		else if( nipLeng == 0.0 && nipProt == 0.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "" 
			)
		;
		else if( nipLeng > 16 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual nipple length: are you sure?"
			)
		;
		else if( ! ( nipLeng >= 8 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual nipple length: are you sure?"
			)
		;
		else if( ! ( nipProt >= 5 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "Very short nipple protrusion: are you sure?"
			)
		;
		else
			CPJrts.JavaStrToFixChr(
				out
			, "" 
			)
		;
	}

	/**
	 * Joins msg and fld and stores the result in out, in the same way as the front helper. Every
	 * caller in this class passes null for _XHR_, and it is not read here.
	 */
	static
	void
	MkMsg$ValidateRearDims(
		  XHR	_XHR_
		, char []	msg	
		, char []	fld	
		, char []	out	
		)
	{
		// Copies the joined text into out. The rear check reports through this helper only for
		// unparsed fields.
		CPJrts.JavaStrToFixChr(
			out
		, CPJrts.ArrArrToString( msg , fld )
		);
	}

	// Range checks are written as negated comparisons so that NaN values are reported too.
	final
	void
	ValidateRearDims(
		char []	out
		)
	{
		// The rear check mirrors the front one but treats the two sides separately. Unlike the
		// front check, it has a rim offset test: a value that is not >= 0 counts as unparsed, and
		// anything above 8 is flagged. An odd ND spoke count is rejected only when the ND side is
		// not radial, and there is no divisible-by-four test. The drive side must not be near
		// radial: it needs at least 2 crosses, or an angle above 40. This test runs before any rim
		// or flange warning. The crossing limit per side is spkNum >> 2, so 16 spokes on one side
		// allow at most 4 crosses. The DS flange offset is accepted from 17 to 40, while the ND
		// offset must be 30 to 40. The nipple rules at the end match the front check, including
		// the early empty message when both nipple values are 0.
		if( ! ( rimDiam >= 0 ) )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "rim diameter" )
			, out	
			)
		;
		else if( ! ( flgDiaND >= 0 ) )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "ND flange diameter" )
			, out	
			)
		;
		else if( ! ( flgDiaDS >= 0 ) )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "DS flange diameter" )
			, out	
			)
		;
		else if( spkNumND == -1 )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "ND spoke number" )
			, out	
			)
		;
		else if( spkNumDS == -1 )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "DS spoke number" )
			, out	
			)
		;
		else if( ! hasAngle && crsNumND == -1 )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "ND cross-number" )
			, out	
			)
		;
		else if( ! hasAngle && crsNumDS == -1 )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "DS cross-number" )
			, out	
			)
		;
		else if( flgOfsND == -1 )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "ND flange-offset length" )
			, out	
			)
		;
		else if( flgOfsDS == -1 )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "DS flange-offset length" )
			, out	
			)
		;
		else if( nipProt == -1 )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "nipple protrusion length" )
			, out	
			)
		;
		else if( nipLeng == -1 )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "nipple overall length" )
			, out	
			)
		;
		else if( hasAngle && ! ( spkAngND >= 0 ) )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "ND angle specification" )
			, out	
			)
		;
		else if( hasAngle && ! ( spkAngDS >= 0 ) )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "DS angle specification" )
			, out	
			)
		;
		else if( ! ( offset >= 0 ) )
		MkMsg$ValidateRearDims(
			null	// _XHR_
			, CPJrts.JavaStrToChrOpen( "Invalid number format in " )
			, CPJrts.JavaStrToChrOpen( "rim offset distance" )
			, out	
			)
		;
		else if( offset > 8 )
			CPJrts.JavaStrToFixChr(
				out
			, "Offset value seems too high" 
			)
		;
		else if( nipProt > nipLeng )
			CPJrts.JavaStrToFixChr(
				out
			, "Nipple cannot protrude more than overall length" 
			)
		;
		else if( ( spkNumND & 1 ) != 0 && crsNumND != 0 )
			CPJrts.JavaStrToFixChr(
				out
			, "ND Spoke-num must be even unless spoking is radial" 
			)
		;
		else if( hasAngle && spkAngDS <= 40 )
			CPJrts.JavaStrToFixChr(
				out
			, "Drive-side spokes too close to radial" 
			)
		;
		else if( ! hasAngle && crsNumDS < 2 )
			CPJrts.JavaStrToFixChr(
				out
			, "Drive-side spokes too close to radial" 
			)
		;
		else if( rimDiam > 620.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual rim diameter: are you sure?"
			)
		;
		else if( rimDiam < 450.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual rim diameter: are you sure?"
			)
		;
		else if( flgDiaND > 70.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual ND flange diameter: are you sure?"
			)
		;
		else if( flgDiaND < 25.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual ND flange diameter: are you sure?"
			)
		;
		else if( flgDiaDS > 70.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual DS flange diameter: are you sure?"
			)
		;
		else if( flgDiaDS < 25.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual DS flange diameter: are you sure?"
			)
		;
		else if( flgOfsND > 40.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual ND flange offset: are you sure?"
			)
		;
		else if( ! ( flgOfsND >= 30.0 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual ND flange offset: are you sure?"
			)
		;
		else if( flgOfsDS > 40.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual DS flange offset: are you sure?"
			)
		;
		else if( ! ( flgOfsDS >= 17.0 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual DS flange offset: are you sure?"
			)
		;
		else if( ! hasAngle && crsNumND > ( spkNumND >> 2 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "ND Crossings too high: worse than tangential"
			)
		;
		else if( hasAngle && spkAngND > 85 )
			CPJrts.JavaStrToFixChr(
				out
			, "ND Spoke angle too high: close to tangential" 
			)
		;
		else if( ! hasAngle && crsNumDS > ( spkNumDS >> 2 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "DS Crossings too high: worse than tangential"
			)
		;
		else if( hasAngle && spkAngDS > 85 )
			CPJrts.JavaStrToFixChr(
				out
			, "DS Spoke angle too high: close to tangential" 
			)
		;
		else if( nipLeng == 0.0 && nipProt == 0.0 )
			CPJrts.JavaStrToFixChr(
				out
			, "" 
			)
		;
		else if( nipLeng > 16 )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual nipple length: are you sure?"
			)
		;
		else if( ! ( nipLeng >= 8 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "Unusual nipple length: are you sure?"
			)
		;
		else if( ! ( nipProt >= 5 ) )
			CPJrts.JavaStrToFixChr(
				out
			, "Very short nipple protrusion: are you sure?"
			)
		;
		else
			CPJrts.JavaStrToFixChr(
				out
			, "" 
			)
		;
	}

}

package collision;

/**
   This enumeration identifies all the shape primitives which are supported by
   the system.
*/
public enum ShapeType
{
	UNKNOWN_SHAPE		,			///< Unknown shape type
	CIRCLE_SHAPE		,			///< Circle shape type
	BOX_SHAPE			,			///< Box shape type
	POLY_SHAPE			,			///< Arbitrary convex polygon shape type
	MESH_SHAPE			,			///< A collidable mesh type, only available to static entities
	/**
	 * Must stay last so its ordinal equals the number of constants declared before it.
	 */
	SHAPE_TYPE_COUNT   		         ///< Total shape types, also indicates the UNKNOWN_SHAPE if used as an index.
}

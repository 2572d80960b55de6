/*
 * Declares an empty class TagRankLocation with no fields or behaviour.
 */
package com.talvirio.hj.dining.data.entity

class TagRankLocation

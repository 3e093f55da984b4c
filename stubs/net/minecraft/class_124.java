// Stand-in for the game's text formattings: those the mod uses, shown by name.
package net.minecraft;

public enum class_124 {
    field_1056, field_1058, field_1060, field_1061, field_1077
}

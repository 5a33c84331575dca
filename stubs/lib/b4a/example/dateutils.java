// Stand-in for B4A's DateUtils code module (b4a.example.dateutils): the screens only name it as a field type.
package b4a.example;

public class dateutils {
}

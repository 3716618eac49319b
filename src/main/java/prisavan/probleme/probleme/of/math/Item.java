/*
 * Plain holder for either a text with its solution or two position values.
 */
package prisavan.probleme.probleme.of.math;

public class Item {
    String Text;
    int solution;
    int postion1;
    int postion2;

    Item(int n1,int n2){
        postion1=n1;
        postion2=n2;
    }
    Item(String t,int s){
        this.Text=t;
        this.solution=s;
    }
}

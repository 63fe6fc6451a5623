/*
 * Carries four values (id, num, totalAmount and type), all set in one step by the constructor.
 * Unlike the response beans, it extends nothing and has no no-argument constructor.
 */
package com.torbebex.client.entity.homework;

public class HomeworkCreateBody {
    private int id;
    private int num;
    private double totalAmount;
    private int type;

    public HomeworkCreateBody(int id, int num, double totalAmount, int type) {
        this.id = id;
        this.num = num;
        this.totalAmount = totalAmount;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists all four fields. For example, new HomeworkCreateBody(3, 2, 19.9, 1) prints
     * HomeworkCreateBody{id=3, num=2, totalAmount=19.9, type=1}.
     */
    @Override
    public String toString() {
        return "HomeworkCreateBody{" +
                "id=" + id +
                ", num=" + num +
                ", totalAmount=" + totalAmount +
                ", type=" + type +
                '}';
    }
}

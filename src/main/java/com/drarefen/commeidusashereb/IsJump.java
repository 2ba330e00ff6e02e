package com.drarefen.commeidusashereb;

public class IsJump {
    private String url=null;
    private boolean toGame=false;
    private static IsJump isJump;
    private IsJump(){

    }
    public String Geturl(){
        return url;
    }

    public void Seturl(String url1) {
        url = url1;
    }
    public static IsJump getIsJump(){
        if (isJump==null){
            isJump=new IsJump();
        }
        return isJump;
    }
    public void SetJump(int num){
        if (num == 2){
            toGame = true;
        }else {
            toGame = false;}
    }
    public boolean GetJump(){
        return toGame;
    }

}

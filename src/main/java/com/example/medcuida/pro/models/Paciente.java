/*
 * Plain data holder for one patient read from the "utilizadores" collection, with an id, name and
 * email that each have a getter and setter.
 */
package com.example.medcuida.pro.models;

/** Um paciente da coleção "utilizadores". */
public class Paciente {
    private String id;
    private String nome;
    private String email;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getNome() { return nome; }
    public void setNome(String nome) { this.nome = nome; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
